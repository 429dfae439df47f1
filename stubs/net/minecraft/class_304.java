// Stand-in for the game's key binding: registered under its key code, and counting that key's presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {

    /** The registered key bindings by key code. */
    public static final Map<Integer, List<class_304>> REGISTERED = new HashMap<>();

    private final int code;
    private int timesPressed;

    /**
     * Drops the name and category, which the game's KeyBinding keeps.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public static class_304 register(class_304 binding) {
        REGISTERED.computeIfAbsent(binding.code, code -> new ArrayList<>()).add(binding);
        return binding;
    }

    /** A press of the key with this code, for each binding of that code. */
    public static void press(int code) {
        REGISTERED.getOrDefault(code, List.of()).forEach(binding -> binding.timesPressed++);
    }

    /** True once for each press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
