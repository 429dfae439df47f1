// Stand-in for the game's matrix stack; the stand-in draws without transforms, so it holds nothing.
package net.minecraft;

public class class_4587 {
}
