// Stand-in for the game's text field: focused by a click inside it, its text cut to its max length.
package net.minecraft;

public class class_342 extends Widget {

    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    /** Typed text replaces the whole text, as if it were selected and typed over. */
    @Override
    void type(String text) {
        method_1852(text);
    }

    @Override
    void render(class_4587 matrices) {
        System.out.printf("field %d %d %d %d \"%s\"%n", x, y, width, height, text);
    }
}
