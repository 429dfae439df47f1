// Stand-in for the game's options: only "HUD hidden", which F1 flips.
package net.minecraft;

public class class_315 {
    public boolean field_1866;
}
