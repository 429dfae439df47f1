// Stand-in for the game's player: a message to it prints as a line of its own.
package net.minecraft;

public class class_746 {

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message.getString());
    }
}
