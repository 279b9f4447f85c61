// Stand-in for Minecraft's ServerPlayer (class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3244 connection;

    public class_3222(class_3218 level, int id, class_243 pos) {
        super(level, id, pos);
    }

    public class_3218 method_51469() {
        return (class_3218) method_73183();
    }
}
