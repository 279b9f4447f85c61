// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): the server's end of a player's connection.
// Whether each side has the mod is chosen when the player joins.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.server.MinecraftServer;

public class class_3244 implements PacketSender {
    public final class_3222 field_14140;
    public final MinecraftServer server;
    public final boolean clientHasMod;
    public final boolean serverHasMod;

    public class_3244(MinecraftServer server, class_3222 player, boolean clientHasMod, boolean serverHasMod) {
        this.server = server;
        this.field_14140 = player;
        this.clientHasMod = clientHasMod;
        this.serverHasMod = serverHasMod;
        player.connection = this;
    }

    /** Fabric's channels exist only where both sides run Fabric API and the mod. */
    public boolean modded() {
        return clientHasMod && serverHasMod;
    }

    @Override
    public void sendPacket(class_8710 payload) {
        ClientPlayNetworking.receive(PayloadTypeRegistry.playS2C().transfer(payload));
    }

    /** Vanilla's stab request: the server scans for itself. */
    void handleStab() {
        class_1799 stack = field_14140.method_6047();
        class_12125 weapon = stack.method_58694(class_9334.field_63631);
        if (weapon != null && !field_14140.method_75202(stack, 5)) {
            weapon.method_75242(field_14140, class_1304.field_6173);
        }
    }
}
