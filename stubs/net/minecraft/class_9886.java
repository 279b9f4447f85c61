// Stand-in for Minecraft's ToolMaterial (class_9886): only the attack damage bonus (comp_2933).
package net.minecraft;

public record class_9886(float comp_2933) {
    public static final class_9886 field_52585 = new class_9886(0.0F); // WOOD
    public static final class_9886 field_52586 = new class_9886(1.0F); // STONE
    public static final class_9886 field_61350 = new class_9886(1.0F); // COPPER
    public static final class_9886 field_52587 = new class_9886(2.0F); // IRON
    public static final class_9886 field_52589 = new class_9886(0.0F); // GOLD
    public static final class_9886 field_52588 = new class_9886(3.0F); // DIAMOND
    public static final class_9886 field_52590 = new class_9886(4.0F); // NETHERITE
}
