// Stand-in for Minecraft's ClientPacketListener (class_634): the client's end of the connection, in memory.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_634 {
    public final class_3244 server;

    public class_634(class_3244 server) {
        this.server = server;
    }

    public void send(class_8710 payload) {
        ServerPlayNetworking.receive(server, PayloadTypeRegistry.playC2S().transfer(payload));
    }

    void sendStab() {
        server.server.execute(server::handleStab);
    }
}
