// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending to a player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Whether the player's client registered a receiver for that channel. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        return player.connection.modded() && ClientPlayNetworking.RECEIVERS.containsKey(type.id());
    }

    public static void send(class_3222 player, class_8710 payload) {
        player.connection.sendPacket(payload);
    }

    /** A payload arriving from the client: handed to the receiver registered for its type. */
    @SuppressWarnings("unchecked")
    public static void receive(class_3244 handler, class_8710 payload) {
        PlayPayloadHandler<class_8710> receiver = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
        if (receiver != null) {
            receiver.receive(payload, new Context(handler.server, handler.field_14140));
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, class_3222 player) {
    }
}
