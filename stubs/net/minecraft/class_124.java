// Stand-in for Minecraft's ChatFormatting (class_124): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061, // RED
    field_1054  // YELLOW
}
