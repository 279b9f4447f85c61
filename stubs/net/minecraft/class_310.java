// Stand-in for Minecraft's Minecraft client (class_310), running a single-player game: its level, local player,
// connection and game mode, and the integrated server. One tick: the client's tick (tasks, input, then Fabric's
// END_CLIENT_TICK), the packets it sent, the server's tick, then the client's copies of the entities.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public final MinecraftServer server = new MinecraftServer();
    public final class_1937 field_1687 = new class_1937();
    public final class_636 field_1761 = new class_636(this);
    public class_746 field_1724;
    private class_634 connection;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return instance;
    }

    /** A new single-player world, with no player in it yet. */
    public static class_310 startSinglePlayer() {
        instance = new class_310();
        return instance;
    }

    public class_634 method_1562() {
        return connection;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The local player joins holding the item; the server fires Fabric's JOIN only when it has the mod. */
    public class_746 join(class_243 pos, class_1792 held, boolean clientHasMod, boolean serverHasMod) {
        int id = class_1297.nextId();
        class_3222 serverPlayer = new class_3222(server.level, id, pos);
        field_1724 = new class_746(field_1687, id, pos);
        serverPlayer.mainHand = field_1724.mainHand = new class_1799(held);
        server.level.addEntity(serverPlayer);
        field_1687.addEntity(field_1724);
        class_3244 handler = new class_3244(server, serverPlayer, clientHasMod, serverHasMod);
        connection = new class_634(handler);
        if (serverHasMod) {
            ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler, server);
        }
        return field_1724;
    }

    /** Summons a living mob, or a non-living entity, on the server, with its copy on the client. */
    public class_1297 summon(class_243 pos, boolean living) {
        int id = class_1297.nextId();
        server.level.addEntity(living ? new class_1309(server.level, id, pos) : new class_1297(server.level, id, pos));
        field_1687.addEntity(living ? new class_1309(field_1687, id, pos) : new class_1297(field_1687, id, pos));
        return server.level.method_8469(id);
    }

    public void setBlock(int x, int y, int z) {
        server.level.setBlock(x, y, z);
        field_1687.setBlock(x, y, z);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        class_746 player = field_1724;
        player.setPosition(player.position().method_1019(player.velocity));
        player.attackTicker++;
        class_12125 weapon = player.method_6047().method_58694(class_9334.field_63631);
        if (player.attack && weapon != null && !player.method_75202(player.method_6047(), 0)) {
            player.attack = false;
            field_1761.method_75407(weapon);
        }
        if (connection.server.clientHasMod) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        }
        // The local player's position, look and use reach its server player.
        class_3222 serverPlayer = connection.server.field_14140;
        serverPlayer.velocity = player.position().method_1020(serverPlayer.position());
        serverPlayer.setPosition(player.position());
        serverPlayer.yaw = player.yaw;
        serverPlayer.pitch = player.pitch;
        serverPlayer.using = player.using;
        serverPlayer.useTicks = player.using ? serverPlayer.useTicks : 0;
        server.tick();
        for (class_1297 entity : server.level.entities.values()) {
            if (entity != serverPlayer) {
                field_1687.method_8469(entity.method_5628()).setPosition(entity.position());
            }
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }
}
