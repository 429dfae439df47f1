// Stand-in for the game's text renderer: 9-pixel lines, 6 pixels a character; drawing prints a line.
package net.minecraft;

public class class_327 {

    public final int field_2000 = 9;

    /**
     * Six pixels per character here. The game sums the width of each glyph.
     */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    public void method_1720(class_4587 matrices, String text, float x, float y, int color) {
        System.out.printf("text %d %d %06X \"%s\"%n", (int) x, (int) y, color & 0xFFFFFF, text);
    }
}
