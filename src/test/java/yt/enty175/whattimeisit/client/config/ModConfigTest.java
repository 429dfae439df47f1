/*
 * Tests ModConfig by itself: loading a missing, empty, broken or partial file, the save-then-load
 * round trip, and the helpers that turn settings into a date pattern, a position and an ARGB
 * colour. Settings are compared as Gson JSON, so every serialised field has to match.
 */
package yt.enty175.whattimeisit.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class ModConfigTest {

    /**
     * Each test writes or deletes this file before it reads, so the order of the tests does not
     * matter.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("whattimeisit.json");
    private static final Gson GSON = new Gson();

    @Test
    void missingEmptyOrBrokenFileGivesDefaultsAndWritesThem() throws IOException {
        // Compact Gson is used on both sides, so the comparisons ignore formatting.
        String defaults = GSON.toJson(new ModConfig());
        Files.deleteIfExists(FILE);
        assertEquals(defaults, GSON.toJson(ModConfig.load()));
        // Load also rewrites the file with the defaults it fell back to.
        assertEquals(defaults, GSON.toJson(GSON.fromJson(Files.readString(FILE), ModConfig.class)));

        Files.writeString(FILE, "");
        assertEquals(defaults, GSON.toJson(ModConfig.load()));
        assertEquals(defaults, GSON.toJson(GSON.fromJson(Files.readString(FILE), ModConfig.class)));

        // Truncated JSON is treated like a missing file.
        Files.writeString(FILE, "{\"padding\": 9,");
        assertEquals(defaults, GSON.toJson(ModConfig.load()));
        assertEquals(defaults, GSON.toJson(GSON.fromJson(Files.readString(FILE), ModConfig.class)));
    }

    @Test
    void fileWithSomeFieldsKeepsTheOtherDefaults() throws IOException {
        // Fields absent from the file keep their constructor defaults.
        Files.writeString(FILE, "{\"position\": \"BOTTOM_RIGHT\", \"padding\": 9}");
        ModConfig expected = new ModConfig();
        expected.position = "BOTTOM_RIGHT";
        expected.padding = 9;
        assertEquals(GSON.toJson(expected), GSON.toJson(ModConfig.load()));
    }

    @Test
    void whatSaveWritesLoadReadsBack() {
        ModConfig saved = new ModConfig();
        saved.showSeconds = false;
        saved.use12HourFormat = true;
        saved.textColor = "ABCDEF";
        saved.backgroundAlpha = 30;
        saved.dateFormat = "YMD";
        saved.save();
        assertEquals(GSON.toJson(saved), GSON.toJson(ModConfig.load()));
    }

    @Test
    void datePatternFollowsFormatAndSeparator() {
        ModConfig config = new ModConfig();
        config.dateSeparator = "/";
        // The default format is day-month-year, so only the separator is set here.
        assertEquals("dd/MM/yyyy", config.getDatePattern());
        config.dateFormat = "MDY";
        assertEquals("MM/dd/yyyy", config.getDatePattern());
        config.dateFormat = "YMD";
        assertEquals("yyyy/MM/dd", config.getDatePattern());
    }

    @Test
    void unknownPositionReadsAsTopLeft() {
        ModConfig config = new ModConfig();
        config.position = "MIDDLE";
        // "MIDDLE" names no Position, so it falls back to TOP_LEFT.
        assertEquals(ModConfig.Position.TOP_LEFT, config.getPositionEnum());
    }

    @Test
    void backgroundColourCarriesTheAlpha() {
        ModConfig config = new ModConfig();
        config.backgroundAlpha = 0x80;
        config.backgroundColor = "#123456";
        // The alpha goes in the top byte: 0x80 << 24 | 0x123456; a leading "#" is accepted.
        assertEquals(0x80123456, config.getBackgroundColorInt());
        config.backgroundColor = "zz";
        // An unparsable colour gives black and keeps the alpha.
        assertEquals(0x80000000, config.getBackgroundColorInt());
    }
}
