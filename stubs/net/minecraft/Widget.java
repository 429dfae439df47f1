// Stand-in only, no class of the game's: what the stand-in screen needs of its buttons and text fields.
package net.minecraft;

public abstract class Widget {

    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;

    protected Widget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean contains(int pointX, int pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    abstract void render(class_4587 matrices);

    void click() {
    }

    void type(String text) {
    }
}
