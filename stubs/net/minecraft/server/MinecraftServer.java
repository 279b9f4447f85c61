// Stand-in for Minecraft's MinecraftServer: the integrated server of a single-player game, with one level
// and the tasks handed to its thread.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 level = new class_3218();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The packets received since the last tick are handled first, then the level ticks. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        level.tick();
    }
}
