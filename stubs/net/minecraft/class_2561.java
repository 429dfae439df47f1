// Stand-in for the game's text: a literal or a translation key, with the texts appended to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2561 {

    /** The loaded language, translation key to text; a key with no entry reads as itself. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String key, String literal) {
        this.key = key;
        this.literal = literal;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, null);
    }

    public static class_2561 method_43473() {
        return new class_2561(null, "");
    }

    public class_2561 method_27693(String text) {
        return method_10852(new class_2561(null, text));
    }

    public class_2561 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder(key == null ? literal : LANGUAGE.getOrDefault(key, key));
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }
}
