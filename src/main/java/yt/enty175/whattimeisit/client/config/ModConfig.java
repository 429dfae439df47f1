/*
 * Holds the clock settings as public fields that Gson writes to and reads from whattimeisit.json
 * in the loader's config directory, with one lazily loaded shared instance. Callers change fields
 * directly and call save to persist them. The getters turn stored strings into render-ready values
 * and fall back to defaults on bad input.
 */
package yt.enty175.whattimeisit.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModConfig {

    /**
     * Field initializers are the defaults; Gson builds through the no-argument constructor, so
     * keys missing from the file keep these values.
     */
    public boolean showClock = true;
    public boolean showSeconds = true;
    public boolean showDate = true;
    public boolean showDayOfWeek = true;
    public boolean use12HourFormat = false;
    public String position = "TOP_LEFT"; // TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    public int padding = 5;
    public int lineSpacing = 2;
    public String textColor = "FFFFFF";
    public boolean showBackground = true;
    public int backgroundAlpha = 120;
    public String backgroundColor = "000000";
    public String dateFormat = "DMY"; // DMY, MDY, YMD
    public String dateSeparator = "."; // ., /, -

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("whattimeisit.json");

    /**
     * Set lazily by getInstance and replaced by every call to load.
     */
    private static ModConfig instance;

    public static ModConfig getInstance() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /**
     * A missing, empty or unparseable file yields defaults, which are written back at once so a
     * file exists afterwards.
     */
    public static ModConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = new FileReader(CONFIG_PATH.toFile())) {
                instance = GSON.fromJson(reader, ModConfig.class);
                // An empty file parses to null; fall back to defaults then
                if (instance != null) {
                    return instance;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[WhatTimeIsIt] Config load error: " + e.getMessage());
            }
        }
        instance = new ModConfig();
        // Writing the defaults creates the file, or replaces an empty or unparseable one.
        instance.save();
        return instance;
    }

    public void save() {
        // Overwrites the whole file with every non-static field, pretty-printed; write failures
        // are only printed.
        try (Writer writer = new FileWriter(CONFIG_PATH.toFile())) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            System.err.println("[WhatTimeIsIt] Config save error: " + e.getMessage());
        }
    }

    public int getTextColorInt() {
        try {
            // Accepts an optional '#'. "#FF8800" gives 0xFF8800 with a zero alpha byte, and
            // unparseable text gives white.
            return (int) Long.parseLong(textColor.replace("#", ""), 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }

    public int getBackgroundColorInt() {
        try {
            int rgb = (int) Long.parseLong(backgroundColor.replace("#", ""), 16);
            // Alpha goes into the top byte, so the defaults 120 and 000000 give 0x78000000.
            return (backgroundAlpha << 24) | (rgb & 0xFFFFFF);
        } catch (NumberFormatException e) {
            return (backgroundAlpha << 24) | 0x000000;
        }
    }

    public Position getPositionEnum() {
        try {
            // valueOf fails on unknown names and on null, and both failures are caught, so any bad
            // value draws at TOP_LEFT.
            return Position.valueOf(position);
        } catch (Exception e) {
            return Position.TOP_LEFT;
        }
    }

    /** Builds the date format pattern from dateFormat + dateSeparator. */
    public String getDatePattern() {
        String s = dateSeparator;
        switch (dateFormat) {
            // Uses the pattern letters dd, MM and yyyy with the separator between them; DMY with
            // '.' gives dd.MM.yyyy.
            case "MDY" -> { return "MM" + s + "dd" + s + "yyyy"; }
            case "YMD" -> { return "yyyy" + s + "MM" + s + "dd"; }
            default    -> { return "dd" + s + "MM" + s + "yyyy"; }
        }
    }

    @Environment(EnvType.CLIENT)
    public enum Position {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }
}
