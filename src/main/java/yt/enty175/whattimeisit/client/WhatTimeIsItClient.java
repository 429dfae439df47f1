/*
 * Draws a real-world clock in a corner of the game HUD, driven entirely by the shared ModConfig
 * singleton. Two key bindings feed a client-tick listener. The toggle key flips showClock, saves
 * it and reports the new state to the player. The config key opens ConfigScreen when no other
 * screen is showing. Each HUD frame rereads the config and draws nothing when the clock is off or
 * the HUD is hidden. Otherwise it builds the text lines, sizes a box around them, places the box
 * at the chosen corner and draws the background and then the text.
 */
package yt.enty175.whattimeisit.client;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4587;

import yt.enty175.whattimeisit.client.config.ConfigScreen;
import yt.enty175.whattimeisit.client.config.ModConfig;

@Environment(EnvType.CLIENT)
public class WhatTimeIsItClient implements ClientModInitializer {

    /**
     * Fixed formatters for the time line, built with the default locale, so the AM/PM marker of
     * the 12-hour patterns follows that locale; each frame picks one of the four from
     * use12HourFormat and showSeconds.
     */
    private static final SimpleDateFormat TIME_24_SEC = new SimpleDateFormat("HH:mm:ss");
    private static final SimpleDateFormat TIME_24 = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat TIME_12_SEC = new SimpleDateFormat("hh:mm:ss a");
    private static final SimpleDateFormat TIME_12 = new SimpleDateFormat("hh:mm a");
    /**
     * Full weekday name in the default locale; renderClock recases it through capitalize before
     * display.
     */
    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("EEEE");

    /**
     * Handles returned by registration, which the tick listener polls for presses.
     */
    private static class_304 toggleKey;
    private static class_304 configKey;

    @Override
    public void onInitializeClient() {
        // Loads the config file, or creates it with defaults, before any tick or frame needs it.
        ModConfig.getInstance();

        // Toggle clock (F6 = key code 295)
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.whattimeisit.toggle",
                class_3675.class_307.field_1668,
                295,
                "category.whattimeisit"
        ));

        // Open config screen (F7 = key code 296)
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.whattimeisit.config",
                class_3675.class_307.field_1668,
                296,
                "category.whattimeisit"
        ));

        // Each while loop runs once per queued press, so several presses within one tick are each
        // handled in turn.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.method_1436()) {
                ModConfig cfg = ModConfig.getInstance();
                cfg.showClock = !cfg.showClock;
                cfg.save();
                // The player is null outside a world; the setting still flips and saves, and only
                // the action-bar message is skipped.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(
                            class_2561.method_43471(cfg.showClock ? "msg.whattimeisit.clock_on" : "msg.whattimeisit.clock_off"),
                            true
                    );
                }
            }
            while (configKey.method_1436()) {
                // Opens the settings only when no other screen is up; the null parent means that
                // closing it leaves no screen open.
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });

        HudRenderCallback.EVENT.register((matrixStack, tickDelta) -> {
            ModConfig cfg = ModConfig.getInstance();
            if (!cfg.showClock) return;

            class_310 mc = class_310.method_1551();
            // Honours the game's hidden-HUD option, so the clock disappears together with the rest
            // of the HUD.
            if (mc.field_1690.field_1866) return;

            renderClock(mc, matrixStack, cfg);
        });
    }

    /**
     * Builds up to three lines in a fixed order (day, date, time) and then lays them out. With
     * font height 9, lineSpacing 2 and all three lines shown, totalHeight = 9*3 + 2*2 = 31.
     */
    private void renderClock(class_310 mc, class_4587 matrices, ModConfig cfg) {
        Date now = new Date();

        // Build lines to display
        List<String> lines = new ArrayList<>();

        // Day of week
        if (cfg.showDayOfWeek) {
            lines.add(capitalize(DAY_FORMAT.format(now)));
        }

        // Date
        if (cfg.showDate) {
            // The formatter is rebuilt every frame from the current pattern, so separator or order
            // changes made in the config screen show immediately.
            SimpleDateFormat dateFormatter = new SimpleDateFormat(cfg.getDatePattern(), Locale.ENGLISH);
            lines.add(dateFormatter.format(now));
        }

        // Time
        String time;
        if (cfg.use12HourFormat) {
            time = cfg.showSeconds ? TIME_12_SEC.format(now) : TIME_12.format(now);
        } else {
            time = cfg.showSeconds ? TIME_24_SEC.format(now) : TIME_24.format(now);
        }
        // The time line is always added, so the list holds one to three lines.
        lines.add(time);

        if (lines.isEmpty()) return;

        class_327 tr = mc.field_1772;
        int lineHeight = tr.field_2000;
        int lineGap = cfg.lineSpacing;
        // Padding is at least 2, even when the config stores 0.
        int pad = Math.max(cfg.padding, 2);

        // Calculate max width across all lines
        int maxWidth = 0;
        for (String line : lines) {
            int w = tr.method_1727(line);
            if (w > maxWidth) maxWidth = w;
        }

        int totalHeight = lineHeight * lines.size() + lineGap * (lines.size() - 1);

        int screenW = mc.method_22683().method_4486();
        int screenH = mc.method_22683().method_4502();

        int originX, originY;
        switch (cfg.getPositionEnum()) {
            case TOP_RIGHT:
                // Right-hand corners subtract the whole box width, maxWidth + 2*pad + 2. For
                // example, a screen width of 480, text width of 60 and pad of 5 give originX = 480
                // - 60 - 10 - 2 = 408, so the box ends exactly at 480.
                originX = screenW - maxWidth - pad * 2 - 2;
                originY = pad;
                break;
            case BOTTOM_LEFT:
                originX = pad;
                originY = screenH - totalHeight - pad * 2 - 2;
                break;
            case BOTTOM_RIGHT:
                originX = screenW - maxWidth - pad * 2 - 2;
                originY = screenH - totalHeight - pad * 2 - 2;
                break;
            default:
                originX = pad;
                originY = pad;
                break;
        }

        // Clamp
        if (originX < 0) originX = 0;
        if (originY < 0) originY = 0;
        // The far-edge checks run after the zero clamp, so a box larger than the screen ends up
        // aligned to the right or bottom edge, possibly at a negative origin.
        if (originX + maxWidth + pad * 2 + 2 > screenW) originX = screenW - maxWidth - pad * 2 - 2;
        if (originY + totalHeight + pad * 2 > screenH) originY = screenH - totalHeight - pad * 2 - 2;

        // Draw background
        if (cfg.showBackground) {
            // The background covers the text width plus pad on each side plus 2 extra pixels
            // horizontally, and the text height plus pad above and below.
            drawBackground(matrices, originX, originY, originX + maxWidth + pad * 2 + 2, originY + totalHeight + pad * 2, cfg.getBackgroundColorInt());
        }

        // Draw text lines
        int textColor = cfg.getTextColorInt();
        // Text starts pad pixels inside the box, plus one more horizontally, which is half of the
        // 2-pixel extra width.
        int x = originX + pad + 1;
        int y = originY + pad;

        for (String line : lines) {
            tr.method_1720(matrices, line, x, y, textColor);
            // Each line advances by font height plus lineSpacing, the same step used for
            // totalHeight.
            y += lineHeight + lineGap;
        }
    }

    private void drawBackground(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        class_332.method_25294(matrices, x1, y1, x2, y2, color);
    }

    private String capitalize(String str) {
        // Uppercases the first character and lowercases the rest, so "monday" becomes "Monday";
        // null or empty input comes back unchanged.
        if (str == null || str.isEmpty()) return str;
        return Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase();
    }
}
