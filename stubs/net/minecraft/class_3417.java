// Stand-in for Minecraft's SoundEvents (class_3417): the spear sounds.
package net.minecraft;

/**
 * These sounds are plain records; Minecraft's SoundEvents also registers each one in the sound
 * registry.
 */
public final class class_3417 {
    public static final class_3414 field_63216 = sound("item.spear.use");
    public static final class_3414 field_63217 = sound("item.spear.hit");
    public static final class_3414 field_63218 = sound("item.spear.attack");
    public static final class_3414 field_63219 = sound("item.spear_wood.use");
    public static final class_3414 field_63220 = sound("item.spear_wood.hit");
    public static final class_3414 field_63221 = sound("item.spear_wood.attack");

    private static class_3414 sound(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }

    private class_3417() {
    }
}
