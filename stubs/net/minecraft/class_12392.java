// Stand-in for Minecraft's AttackRange component (class_12392): reach for survival, creative and mobs,
// and the hitbox margin (comp_5262).
package net.minecraft;

public record class_12392(float minRange, float maxRange, float minCreativeRange, float maxCreativeRange,
        float comp_5262, float mobFactor) {

    /** An item without the component reaches as far as the holder's own interaction range: 3 blocks, 5 in creative. */
    public static class_12392 method_76734(class_1309 entity) {
        return new class_12392(0.0F, 3.0F, 0.0F, 5.0F, 0.0F, 1.0F);
    }

    public float method_76732(class_1297 entity) {
        return entity instanceof class_1657 player ? (player.creative ? minCreativeRange : minRange) : minRange * mobFactor;
    }

    public float method_76739(class_1297 entity) {
        return entity instanceof class_1657 player ? (player.creative ? maxCreativeRange : maxRange) : maxRange * mobFactor;
    }
}
