// Stand-in for Minecraft's ServerLevel (class_3218): its tick runs the kinetic weapon check of each player
// using an item that has one, then moves the other entities.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
    public long method_75260() {
        return gameTime;
    }

    public void tick() {
        gameTime++;
        List<class_1297> all = List.copyOf(entities.values());
        for (class_1297 entity : all) {
            if (entity instanceof class_3222 player) {
                player.attackTicker++;
                class_1799 used = player.method_6030();
                class_12123 kinetic = used.method_58694(class_9334.field_63632);
                if (kinetic != null) {
                    kinetic.method_75233(used, player.useTicks++, player, class_1304.field_6173);
                }
            }
        }
        for (class_1297 entity : all) {
            if (!(entity instanceof class_3222)) {
                entity.setPosition(entity.position().method_1019(entity.velocity));
            }
        }
    }
}
