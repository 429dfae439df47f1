// Stand-in for the game's client: plays typed commands, each followed by one client tick and one frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {

    private static class_310 instance;

    public class_746 field_1724 = new class_746();
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** "key N", "click X Y" or "type TEXT"; then a tick and a frame. */
    public void command(String line) {
        String[] words = line.trim().split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "key" -> pressKey(Integer.parseInt(argument.trim()));
            case "click" -> {
                String[] point = argument.trim().split("\\s+");
                if (field_1755 != null) field_1755.click(Integer.parseInt(point[0]), Integer.parseInt(point[1]));
            }
            case "type" -> {
                if (field_1755 != null) field_1755.type(argument);
            }
            case "" -> { }
            default -> System.out.println("unknown command: " + line);
        }
        tickAndRender();
    }

    private void pressKey(int code) {
        // Keys other than Escape reach no screen here, unlike the game, which passes every key
        // press to the open screen.
        if (field_1755 != null) {
            // Escape
            if (code == 256) field_1755.method_25419();
            return;
        }
        class_304.press(code);
        // F1
        if (code == 290) field_1690.field_1866 = !field_1690.field_1866;
    }

    private void tickAndRender() {
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
        System.out.println("frame");
        class_4587 matrices = new class_4587();
        HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(matrices, 0));
        if (field_1755 != null) field_1755.method_25394(matrices, 0, 0, 0);
    }
}
