/*
 * Runs the clock mod end to end: the client is started once, and each test drives it with text
 * commands ("key N", "click X Y", "type TEXT") whose printed output is captured and compared.
 * Before each test the config file is deleted and reloaded as defaults, any open screen is closed,
 * the HUD is shown again and a fresh player is set, so tests share only the started client and the
 * key bindings made at start. run captures standard output while commands play. frame keeps only
 * what was drawn after the last "frame" marker, which is the HUD and open screen of the final
 * command.
 */
package yt.enty175.whattimeisit.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.fabricmc.loader.Launcher;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import yt.enty175.whattimeisit.client.config.ConfigScreen;
import yt.enty175.whattimeisit.client.config.ModConfig;

/** Starts the mod once, as the stand-in loader does, and drives it with the stand-in game's commands. */
class WhatTimeIsItClientTest {

    /**
     * The settings file that the mod reads and writes, shared by every test here.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("whattimeisit.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static class_310 client;
    /**
     * Kept at start because each test's reset deletes the file and reloads, which replaces the
     * start-time contents.
     */
    private static String fileAfterStart;

    @BeforeAll
    static void start() throws Exception {
        // Forces English day names and AM/PM so that patterns such as "[A-Z][a-z]+day" match on
        // any machine.
        Locale.setDefault(Locale.US);
        // Deleted so that start itself has to write the defaults that the first test checks.
        Files.deleteIfExists(FILE);
        client = Launcher.start();
        fileAfterStart = Files.readString(FILE);
    }

    @BeforeEach
    void reset() throws IOException {
        Files.deleteIfExists(FILE);
        ModConfig.load();
        // Passing null skips screen init, so a screen left open by an earlier test is simply
        // dropped.
        client.method_1507(null);
        // Clears the HUD-hidden flag that the F1 test flips.
        client.field_1690.field_1866 = false;
        // The F6 test sets the player to null, so each test gets a new one.
        client.field_1724 = new class_746();
    }

    /** Every line that the commands print. */
    private static List<String> run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush, so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String command : commands) client.command(command);
        } finally {
            // Restored in finally so a failing command cannot leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        return buffer.toString().lines().toList();
    }

    /** The draw calls of the last frame. */
    private static List<String> frame(String... commands) {
        List<String> lines = run(commands);
        // If no "frame" was printed, lastIndexOf gives -1 and the whole output is returned.
        return lines.subList(lines.lastIndexOf("frame") + 1, lines.size());
    }

    @Test
    void startWritesTheDefaultsAndBindsF6AndF7() {
        // Equal only if start wrote exactly the pretty-printed defaults.
        assertEquals(GSON.toJson(new ModConfig()), fileAfterStart);
        // Key codes 295 and 296 are the F6 and F7 of the method name.
        assertTrue(class_304.REGISTERED.keySet().containsAll(List.of(295, 296)));
    }

    @Test
    void hudClockDrawsTheChosenLinesInTheChosenCorner() {
        List<String> frame = frame("");
        // The box is 72 wide whatever the day. The date's 10 characters (60 pixels at 6 per
        // character) outrun the longest day name, "Wednesday" (54), and 12 pixels are added. Rows
        // sit 11 apart: a 9-pixel line plus 2.
        assertEquals("fill 5 5 77 46 78000000", frame.get(0));
        assertTrue(frame.get(1).matches("text 11 10 FFFFFF \"[A-Z][a-z]+day\""), frame.get(1));
        assertTrue(frame.get(2).matches("text 11 21 FFFFFF \"\\d\\d\\.\\d\\d\\.\\d{4}\""), frame.get(2));
        assertTrue(frame.get(3).matches("text 11 32 FFFFFF \"\\d\\d:\\d\\d:\\d\\d\""), frame.get(3));
        assertEquals(4, frame.size());

        ModConfig config = ModConfig.getInstance();
        config.showDayOfWeek = false;
        config.showDate = false;
        config.use12HourFormat = true;
        config.position = "BOTTOM_RIGHT";
        config.backgroundColor = "112233";
        config.backgroundAlpha = 200;
        config.textColor = "ABCDEF";
        frame = frame("");
        // Worked: "hh:mm:ss AM" is 11 characters (66 pixels), so the box is 78 wide (66 + 12) and
        // 19 high (one 9-pixel line + 10). It sits flush with the 640-wide window's right edge and
        // 2 above its 360 bottom. Alpha 200 shows as C8 in the top byte.
        assertEquals("fill 562 339 640 358 C8112233", frame.get(0));
        assertTrue(frame.get(1).matches("text 568 344 ABCDEF \"(0[1-9]|1[0-2]):\\d\\d:\\d\\d [AP]M\""), frame.get(1));
        assertEquals(2, frame.size());

        // F1 hides the HUD, so nothing is drawn.
        assertEquals(List.of(), frame("key 290"));
        config.showClock = false;
        // The second F1 shows the HUD again, but with showClock off the frame stays empty.
        assertEquals(List.of(), frame("key 290"));
    }

    @Test
    void f6FlipsTheClockSavesItAndTellsThePlayer() throws IOException {
        // The frame is empty because the toggle has just hidden the clock.
        assertEquals(List.of("action bar: Clock hidden", "frame"), run("key 295"));
        assertFalse(ModConfig.getInstance().showClock);
        assertTrue(Files.readString(FILE).contains("\"showClock\": false"));

        // With no player the toggle still flips and saves, but no message is printed, so "frame"
        // comes first.
        client.field_1724 = null;
        assertEquals("frame", run("key 295").get(0));
        assertTrue(ModConfig.getInstance().showClock);
        assertTrue(Files.readString(FILE).contains("\"showClock\": true"));
    }

    @Test
    void f7OpensTheSettingsOnlyWhenNoScreenIsOpen() {
        run("key 296");
        class_437 screen = client.field_1755;
        assertInstanceOf(ConfigScreen.class, screen);
        // A press queued while a screen is already open.
        class_304.press(296);
        run("");
        assertSame(screen, client.field_1755);
    }

    @Test
    void settingsTogglesAndSelectorsChangeTheLiveSettings() {
        ModConfig config = ModConfig.getInstance();
        // Buttons are 305 wide at x 10 and 20 high, 26 apart from y 35, so x 20 and each button's
        // top + 5 hit one button.
        List<String> frame = frame("key 296", "click 20 40", "click 20 66", "click 20 92", "click 20 170",
                "click 20 196", "click 20 248", "click 20 144", "click 20 118", "click 20 222");
        assertFalse(config.showClock || config.showSeconds || config.showDate || config.showDayOfWeek || config.showBackground);
        assertTrue(config.use12HourFormat);
        assertTrue(frame.containsAll(List.of("button 10 35 305 20 \"Show Clock: OFF\"",
                "button 10 191 305 20 \"Time Format: 12h\"",
                "button 10 113 305 20 \"Date Format: MM/DD/YYYY\"",
                "button 10 139 305 20 \"Date Separator: /\"",
                "button 10 217 305 20 \"Position: Top Right\"")), String.join("\n", frame));

        frame = frame("click 20 144", "click 20 118");
        assertTrue(frame.contains("button 10 113 305 20 \"Date Format: YYYY-MM-DD\""), String.join("\n", frame));
        frame = frame("click 20 144", "click 20 118", "click 20 222", "click 20 222", "click 20 222");
        // Date format and separator cycle through three values each: MDY to YMD and back to DMY,
        // "/" to "-" and back to ".". Position cycles through four values, so three more clicks
        // take Top Right back to Top Left.
        assertEquals(List.of("DMY", ".", "TOP_LEFT"), List.of(config.dateFormat, config.dateSeparator, config.position));
        assertTrue(frame.containsAll(List.of("button 10 113 305 20 \"Date Format: DD.MM.YYYY\"",
                "button 10 217 305 20 \"Position: Top Left\"")), String.join("\n", frame));
    }

    @Test
    void saveChecksTheFieldsWritesTheFileAndCloses() throws IOException {
        ModConfig config = ModConfig.getInstance();
        // Clicks at x 400 focus the four text fields in the order asserted below; "click 320 340"
        // presses save.
        run("key 296", "click 400 50", "type abc12f", "click 400 90", "type 12345g",
                "click 400 128", "type 999", "click 400 166", "type -3", "click 320 340");
        assertNull(client.field_1755);
        // "abc12f" is upper-cased; "12345g" is refused and leaves 000000. The numbers are clamped:
        // alpha 999 becomes 255 and padding -3 becomes 0.
        assertEquals(List.of("ABC12F", "000000", 255, 0),
                List.of(config.textColor, config.backgroundColor, config.backgroundAlpha, config.padding));
        assertEquals(GSON.toJson(config), Files.readString(FILE));

        run("key 296", "click 400 128", "type x", "click 400 166", "type abc", "click 320 340");
        // Non-numeric input gives 120 and 5 rather than keeping the 255 and 0 saved just before.
        assertEquals(List.of(120, 5), List.of(config.backgroundAlpha, config.padding));
    }

    @Test
    void escapeClosesTheSettingsWithoutApplyingTheFields() {
        // Key 256 is Escape, the one key a screen acts on.
        run("key 296", "click 400 50", "type 123456", "key 256");
        assertNull(client.field_1755);
        // The typed colour is discarded and the default stays.
        assertEquals("FFFFFF", ModConfig.getInstance().textColor);
    }
}
