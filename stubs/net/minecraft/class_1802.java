// Stand-in for Minecraft's Items (class_1802): the seven spears.
package net.minecraft;

import java.util.List;

public final class class_1802 {
    public static final class_1792 field_63384 = new class_1792("wooden_spear");
    public static final class_1792 field_63385 = new class_1792("stone_spear");
    public static final class_1792 field_63386 = new class_1792("copper_spear");
    public static final class_1792 field_63387 = new class_1792("iron_spear");
    public static final class_1792 field_63388 = new class_1792("golden_spear");
    public static final class_1792 field_63389 = new class_1792("diamond_spear");
    public static final class_1792 field_63390 = new class_1792("netherite_spear");

    public static final List<class_1792> ALL = List.of(field_63384, field_63385, field_63386, field_63387, field_63388,
            field_63389, field_63390);

    private class_1802() {
    }
}
