// Stand-in for the game's window, at a fixed scaled size of 640 x 360.
package net.minecraft;

/**
 * This size is fixed here. The game's scaled size follows the window and the GUI scale.
 */
public class class_1041 {

    public int method_4486() {
        return 640;
    }

    public int method_4502() {
        return 360;
    }
}
