// Stand-in for the game's screen: its children take clicks and typed text, and draw in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 extends class_332 {

    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    private final List<Widget> children = new ArrayList<>();
    private Widget focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Sets the screen up at the given size; the client calls it when it opens the screen. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends Widget> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        children.forEach(child -> child.render(matrices));
    }

    public void method_25420(class_4587 matrices) {
        // A flat fill here. In a world the game draws a gradient to D0101010, otherwise a textured
        // background.
        method_25294(matrices, 0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Presses the button, or focuses the text field, under the point. */
    public void click(int x, int y) {
        focused = children.stream().filter(child -> child.contains(x, y)).findFirst().orElse(null);
        if (focused != null) focused.click();
    }

    public void type(String text) {
        if (focused != null) focused.type(text);
    }
}
