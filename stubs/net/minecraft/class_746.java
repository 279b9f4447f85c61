// Stand-in for Minecraft's LocalPlayer (class_746): the client's player, with its attack input.
package net.minecraft;

public class class_746 extends class_1657 {
    /** Attack input: the player attacks once the attack charge allows it. */
    public boolean attack;

    public class_746(class_1937 level, int id, class_243 pos) {
        super(level, id, pos);
    }
}
