// Stand-in for Minecraft's Item (class_1792): a name and its default components.
package net.minecraft;

public class class_1792 {
    /** Ids of the base attack damage and attack speed modifiers. */
    public static final class_2960 field_8006 = class_2960.method_60655("minecraft", "base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60655("minecraft", "base_attack_speed");

    public final String name;
    /** The components the item is made with, before Fabric API's modify event. */
    public final class_9323 base = class_9323.EMPTY;
    public class_9323 components = base;

    public class_1792(String name) {
        this.name = name;
    }
}
