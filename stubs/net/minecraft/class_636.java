// Stand-in for Minecraft's MultiPlayerGameMode (class_636): the client's attack with a spear.
package net.minecraft;

public class class_636 {
    private final class_310 minecraft;

    public class_636(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    /** Lets the server know which item the player holds: its player holds the same. */
    private void method_2911() {
        minecraft.method_1562().server.field_14140.mainHand = minecraft.field_1724.mainHand;
    }

    /** The jab: vanilla asks the server for a stab, which the server scans for itself. */
    public void method_75407(class_12125 weapon) {
        method_2911();
        minecraft.method_1562().sendStab();
        class_746 player = minecraft.field_1724;
        player.method_75124();
        player.method_75125();
        weapon.method_75243(player);
    }
}
