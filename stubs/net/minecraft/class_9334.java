// Stand-in for Minecraft's DataComponents (class_9334): the component types the mod reads and writes.
package net.minecraft;

/**
 * Keys carry only a name; Minecraft's DataComponents registers each type with its codecs.
 */
public final class class_9334 {
    public static final class_9331<class_12123> field_63632 = new class_9331<>("kinetic_weapon");
    public static final class_9331<class_12125> field_63631 = new class_9331<>("piercing_weapon");
    public static final class_9331<class_12392> field_64680 = new class_9331<>("attack_range");
    public static final class_9331<Float> field_63635 = new class_9331<>("minimum_attack_charge");
    public static final class_9331<class_12126> field_63633 = new class_9331<>("swing_animation");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");

    private class_9334() {
    }
}
