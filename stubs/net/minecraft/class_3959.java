// Stand-in for Minecraft's ClipContext (class_3959): a segment to trace against the level's blocks.
// The stand-in level has only solid unit cubes and no fluids, so the shape and fluid choices have one value each.
package net.minecraft;

public class class_3959 {
    final class_243 from;
    final class_243 to;

    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
    }

    public enum class_3960 {
        field_17558 // COLLIDER
    }

    public enum class_242 {
        field_1348 // NONE
    }
}
