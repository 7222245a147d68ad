package net.minecraft;

/**
 * Stand-in for Minecraft's Formatting: the text colours the mod uses, with their names.
 */
public enum class_124 {
    field_1060("green"),
    field_1075("aqua"),
    field_1065("gold"),
    field_1054("yellow"),
    field_1061("red");

    public final String colourName;

    class_124(String colourName) {
        this.colourName = colourName;
    }
}
