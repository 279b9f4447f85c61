// Stand-in for Minecraft's Attribute (class_1320): a name and its base value.
package net.minecraft;

public record class_1320(String name, double base) {
}
