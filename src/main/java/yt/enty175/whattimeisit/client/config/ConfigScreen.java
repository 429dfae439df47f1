/*
 * Settings screen that edits the shared ModConfig singleton in two columns: buttons on the left
 * toggle or cycle options, and text fields on the right take colors, background alpha and padding.
 * Buttons write into the config as soon as they are clicked, so the HUD reflects them at once.
 * Only the Save button validates the fields and writes the file. Rendering draws headers, labels
 * and live color previews parsed from the fields' current text, then lets the widgets paint on
 * top.
 */
package yt.enty175.whattimeisit.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    /**
     * Screen shown again on Save or close; it is null when the screen is opened by the config key.
     */
    private final class_437 parent;
    /**
     * The same object the HUD reads, not a copy, so button edits take effect immediately.
     */
    private final ModConfig config;

    // Input fields
    private class_342 textColorField;
    /**
     * Kept as fields because render reads their text for the previews and saveAndClose parses
     * them.
     */
    private class_342 bgColorField;
    private class_342 bgAlphaField;
    private class_342 paddingField;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.whattimeisit.title"));
        this.parent = parent;
        this.config = ModConfig.getInstance();
    }

    /**
     * Lays out nine buttons down the left column and four fields down the right. Both columns have
     * width colW = (width - 30) / 2 with 10-pixel margins. On a 430-wide screen colW is 200, the
     * left column spans 10..210 and the right column starts at 220. Buttons step 26 pixels from y
     * 35, so the ninth sits at 35 + 8*26 = 243.
     */
    @Override
    protected void method_25426() {
        int btnH = 20;
        int gap = 26;
        int colW = (this.field_22789 - 30) / 2;
        int leftX = 10;
        int rightX = leftX + colW + 10;
        int y = 35;
        int ry = 35;

        // ── LEFT COLUMN – Toggles & Selectors ──

        // Show clock toggle
        method_37063(class_4185.method_46430(getToggleText("btn.whattimeisit.show_clock", config.showClock), btn -> {
            // Each toggle flips its field and then rebuilds its own label, because the label text
            // is computed from the current value.
            config.showClock = !config.showClock;
            btn.method_25355(getToggleText("btn.whattimeisit.show_clock", config.showClock));
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Show seconds toggle
        method_37063(class_4185.method_46430(getToggleText("btn.whattimeisit.show_seconds", config.showSeconds), btn -> {
            config.showSeconds = !config.showSeconds;
            btn.method_25355(getToggleText("btn.whattimeisit.show_seconds", config.showSeconds));
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Show date toggle
        method_37063(class_4185.method_46430(getToggleText("btn.whattimeisit.show_date", config.showDate), btn -> {
            config.showDate = !config.showDate;
            btn.method_25355(getToggleText("btn.whattimeisit.show_date", config.showDate));
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Date format
        method_37063(class_4185.method_46430(getDateFormatText(), btn -> {
            // Cycles DMY, MDY, YMD and back to DMY; any other stored value restarts at DMY.
            switch (config.dateFormat) {
                case "DMY": config.dateFormat = "MDY"; break;
                case "MDY": config.dateFormat = "YMD"; break;
                default: config.dateFormat = "DMY"; break;
            }
            btn.method_25355(getDateFormatText());
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Date separator
        method_37063(class_4185.method_46430(getDateSeparatorText(), btn -> {
            // Cycles '.', '/', '-' and back to '.'; an unknown separator resets to '.'.
            switch (config.dateSeparator) {
                case ".": config.dateSeparator = "/"; break;
                case "/": config.dateSeparator = "-"; break;
                default: config.dateSeparator = "."; break;
            }
            btn.method_25355(getDateSeparatorText());
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Show day toggle
        method_37063(class_4185.method_46430(getToggleText("btn.whattimeisit.show_day", config.showDayOfWeek), btn -> {
            config.showDayOfWeek = !config.showDayOfWeek;
            btn.method_25355(getToggleText("btn.whattimeisit.show_day", config.showDayOfWeek));
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // 12/24 hour toggle
        method_37063(class_4185.method_46430(getFormatText(), btn -> {
            config.use12HourFormat = !config.use12HourFormat;
            btn.method_25355(getFormatText());
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Position selector
        method_37063(class_4185.method_46430(getPositionText(), btn -> {
            ModConfig.Position[] positions = ModConfig.Position.values();
            // Advances by ordinal and wraps, so BOTTOM_RIGHT (3) + 1 mod 4 gives TOP_LEFT. An
            // unparseable stored position reads as TOP_LEFT, so it moves on to TOP_RIGHT. The name
            // is stored because the config keeps position as a string.
            int next = (config.getPositionEnum().ordinal() + 1) % positions.length;
            config.position = positions[next].name();
            btn.method_25355(getPositionText());
        }).method_46434(leftX, y, colW, btnH).method_46431());
        y += gap;

        // Show background toggle
        method_37063(class_4185.method_46430(getToggleText("btn.whattimeisit.show_bg", config.showBackground), btn -> {
            config.showBackground = !config.showBackground;
            btn.method_25355(getToggleText("btn.whattimeisit.show_bg", config.showBackground));
        }).method_46434(leftX, y, colW, btnH).method_46431());

        // ── RIGHT COLUMN – Color & Padding Fields ──

        textColorField = new class_342(field_22793, rightX, ry + 11, colW, btnH, class_2561.method_43473());
        // A maximum length of 6 fits a bare RRGGBB value; the field's label is drawn by render,
        // not by the widget.
        textColorField.method_1880(6);
        textColorField.method_1852(config.textColor);
        method_37063(textColorField);
        // Each field row takes 38 pixels (gap + 12), with the label at ry and the field 11 below
        // it. render repeats the same ry steps, so changing one requires changing the other.
        ry += gap + 12;

        bgColorField = new class_342(field_22793, rightX, ry + 11, colW, btnH, class_2561.method_43473());
        bgColorField.method_1880(6);
        bgColorField.method_1852(config.backgroundColor);
        method_37063(bgColorField);
        ry += gap + 12;

        bgAlphaField = new class_342(field_22793, rightX, ry + 11, colW, btnH, class_2561.method_43473());
        // Three characters are enough for 0 to 255.
        bgAlphaField.method_1880(3);
        bgAlphaField.method_1852(String.valueOf(config.backgroundAlpha));
        method_37063(bgAlphaField);
        ry += gap + 12;

        paddingField = new class_342(field_22793, rightX, ry + 11, colW, btnH, class_2561.method_43473());
        paddingField.method_1880(3);
        paddingField.method_1852(String.valueOf(config.padding));
        method_37063(paddingField);

        // Save button
        method_37063(class_4185.method_46430(class_2561.method_43471("btn.whattimeisit.save"), btn -> saveAndClose())
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 28, 200, btnH).method_46431());
    }

    /**
     * Draws the background, the title, a one-pixel divider 5 pixels left of the right column, the
     * section headers and the field labels. super is called last so the widgets paint over all of
     * these.
     */
    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_25420(matrices);
        method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

        // Repeats the column geometry from method_25426; both must agree for labels and previews
        // to line up with the fields.
        int colW = (this.field_22789 - 30) / 2;
        int leftX = 10;
        int rightX = leftX + colW + 10;

        // Vertical divider
        method_25294(matrices, rightX - 5, 30, rightX - 4, this.field_22790 - 35, 0x88AAAAAA);

        // Section headers
        method_27534(matrices, field_22793, class_2561.method_43471("label.whattimeisit.toggles"), leftX + colW / 2, 25, 0xAAAAAA);
        method_27534(matrices, field_22793, class_2561.method_43471("label.whattimeisit.fields"), rightX + colW / 2, 25, 0xAAAAAA);

        // Field labels + color preview
        int ry = 35;
        method_27535(matrices, field_22793, class_2561.method_43471("field.whattimeisit.text_color"), rightX, ry, 0xAAAAAA);
        // Previews sit 16 pixels in from the column's right edge and 2 below the field top. The
        // text color is shown fully opaque, and unparseable text falls back to white.
        drawColorPreview(matrices, rightX + colW - 16, ry + 13, parseHex(textColorField.method_1882(), 0xFFFFFF), 255);
        ry += 38;
        method_27535(matrices, field_22793, class_2561.method_43471("field.whattimeisit.bg_color"), rightX, ry, 0xAAAAAA);
        // Combines the typed color and alpha, so alpha text 128 with color 000000 gives
        // 0x80000000. A bad color falls back to black and a bad alpha to 120.
        drawColorPreview(matrices, rightX + colW - 16, ry + 13, parseHex(bgColorField.method_1882(), 0x000000), parseAlpha(bgAlphaField.method_1882()));
        ry += 38;
        method_27535(matrices, field_22793, class_2561.method_43471("field.whattimeisit.bg_alpha"), rightX, ry, 0xAAAAAA);
        ry += 38;
        method_27535(matrices, field_22793, class_2561.method_43471("field.whattimeisit.padding"), rightX, ry, 0xAAAAAA);

        super.method_25394(matrices, mouseX, mouseY, delta);
    }

    /**
     * Validates each field separately. Colors are uppercased and kept only when they are exactly
     * six hex digits; otherwise the old value stays, so "FF00G0" changes nothing. Alpha is clamped
     * to 0..255 and padding to 0..20, and non-numbers reset them to 120 and 5; for example, "300"
     * stores 255. The whole config, including button changes, is then written before returning to
     * the parent.
     */
    private void saveAndClose() {
        String tc = textColorField.method_1882().toUpperCase();
        if (tc.matches("[0-9A-F]{6}")) config.textColor = tc;
        String bc = bgColorField.method_1882().toUpperCase();
        if (bc.matches("[0-9A-F]{6}")) config.backgroundColor = bc;
        try { config.backgroundAlpha = Math.max(0, Math.min(255, Integer.parseInt(bgAlphaField.method_1882()))); } catch (NumberFormatException ignored) { config.backgroundAlpha = 120; }
        try { config.padding = Math.max(0, Math.min(20, Integer.parseInt(paddingField.method_1882()))); } catch (NumberFormatException ignored) { config.padding = 5; }
        config.save();
        this.field_22787.method_1507(parent);
    }

    private void drawColorPreview(class_4587 matrices, int x, int y, int rgb, int alpha) {
        // Draws a grey 1-pixel frame spanning x-1..x+15 around a 14-pixel swatch spanning x..x+14.
        method_25294(matrices, x - 1, y - 1, x + 15, y + 15, 0xFFAAAAAA);
        // Alpha goes into the top byte, and masking rgb keeps any high bits from parseHex out of
        // it.
        method_25294(matrices, x, y, x + 14, y + 14, (alpha << 24) | (rgb & 0xFFFFFF));
    }

    private class_2561 getToggleText(String key, boolean value) {
        // The label reads as the translated key, then ": ", then the translated on or off text.
        return class_2561.method_43471(key).method_27693(": ").method_10852(value
                ? class_2561.method_43471("btn.whattimeisit.on")
                : class_2561.method_43471("btn.whattimeisit.off"));
    }

    private class_2561 getFormatText() {
        return class_2561.method_43471("btn.whattimeisit.format").method_27693(": ")
                .method_27693(config.use12HourFormat ? "12h" : "24h");
    }

    private class_2561 getPositionText() {
        return class_2561.method_43471("btn.whattimeisit.position").method_27693(": ")
                .method_10852(class_2561.method_43471("position.whattimeisit." + config.getPositionEnum().name().toLowerCase()));
    }

    /**
     * Shows the field order with the current separator, so MDY with '/' gives MM/DD/YYYY. Unknown
     * formats display as DMY, the same fallback ModConfig.getDatePattern uses.
     */
    private class_2561 getDateFormatText() {
        String sep = config.dateSeparator;
        String example;
        switch (config.dateFormat) {
            case "MDY": example = "MM" + sep + "DD" + sep + "YYYY"; break;
            case "YMD": example = "YYYY" + sep + "MM" + sep + "DD"; break;
            default: example = "DD" + sep + "MM" + sep + "YYYY"; break;
        }
        return class_2561.method_43471("btn.whattimeisit.date_format").method_27693(": ").method_27693(example);
    }

    private class_2561 getDateSeparatorText() {
        return class_2561.method_43471("btn.whattimeisit.date_separator").method_27693(": ")
                .method_27693(config.dateSeparator);
    }

    private int parseHex(String hex, int fallback) {
        // Strips '#', parses the text as base 16 into a long and keeps the low 32 bits. Any
        // failure, including empty text, returns the fallback.
        try { return (int) Long.parseLong(hex.replace("#", ""), 16); } catch (Exception e) { return fallback; }
    }

    private int parseAlpha(String s) {
        // Uses the same clamp and fallback of 120 as saveAndClose, so the preview matches what
        // Save would store.
        try { return Math.max(0, Math.min(255, Integer.parseInt(s))); } catch (Exception e) { return 120; }
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(parent);
    }
}
