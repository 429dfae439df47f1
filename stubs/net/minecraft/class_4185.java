// Stand-in for the game's button: a click inside it presses it; drawing prints a line.
package net.minecraft;

public class class_4185 extends Widget {

    private class_2561 message;
    private final PressAction onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height);
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    void click() {
        onPress.onPress(this);
    }

    @Override
    void render(class_4587 matrices) {
        System.out.printf("button %d %d %d %d \"%s\"%n", x, y, width, height, message.getString());
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {

        private final class_2561 message;
        private final PressAction onPress;
        private int x, y, width, height;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * An unset size stays 0 by 0 here. The game's builder defaults to 150 by 20.
         */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
