package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Text (and MutableText): a literal or a translatable key with its
 * arguments, and a colour; shown in English, as "text (colour)" when it has a colour.
 */
public class class_2561 {
    /**
     * The English strings of the loaded mods' assets/&lt;modid&gt;/lang/en_us.json, filled by the game.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private class_124 colour;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_27692(class_124 formatting) {
        colour = formatting;
        return this;
    }

    public class_2561 method_27661() {
        return new class_2561(literal, key, args).method_27692(colour);
    }

    public class_5481 method_30937() {
        return () -> this;
    }

    public String getString() {
        if (literal != null) {
            return literal;
        }
        String template = LANGUAGE.get(key);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return template == null ? key : String.format(template, shown);
    }

    @Override
    public String toString() {
        return colour == null ? getString() : getString() + " (" + colour.colourName + ")";
    }
}
