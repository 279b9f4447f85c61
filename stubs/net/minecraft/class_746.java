// Stand-in for Minecraft's LocalPlayer (class_746): the client's player, with its attack input.
package net.minecraft;

public class class_746 extends class_1657 {
    /** Set to attack on the next client tick. */
    public boolean attack;

    public class_746(class_1937 level, int id, class_243 pos) {
        super(level, id, pos);
    }
}
