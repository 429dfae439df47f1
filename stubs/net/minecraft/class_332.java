// Stand-in for the game's drawing helper: fills and texts, each printed as a line.
package net.minecraft;

public abstract class class_332 {

    /**
     * The game's fill sorts the corners, and this does not.
     */
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08X%n", x1, y1, x2, y2, color);
    }

    /** Draws a text centred on x. */
    public static void method_27534(class_4587 matrices, class_327 renderer, class_2561 text, int x, int y, int color) {
        String string = text.getString();
        renderer.method_1720(matrices, string, x - renderer.method_1727(string) / 2, y, color);
    }

    public static void method_27535(class_4587 matrices, class_327 renderer, class_2561 text, int x, int y, int color) {
        renderer.method_1720(matrices, text.getString(), x, y, color);
    }
}
