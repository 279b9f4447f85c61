// Stand-in for Minecraft's Level (class_1937): entities by id, solid unit-cube blocks, game time.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

public class class_1937 {
    final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final List<class_238> blocks = new ArrayList<>();
    long gameTime;

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public void setBlock(int x, int y, int z) {
        blocks.add(new class_238(x, y, z, x + 1, y + 1, z + 1));
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** The first solid block along the segment, or a miss at its end. */
    public class_3965 method_17742(class_3959 clip) {
        // Every block here is a full solid cube and the clip's shape and fluid options are
        // ignored, while Minecraft clips each block's own shape as those options choose.
        class_243 nearest = null;
        for (class_238 block : blocks) {
            Optional<class_243> hit = block.method_992(clip.from, clip.to);
            if (hit.isPresent() && (nearest == null || clip.from.method_1025(hit.get()) < clip.from.method_1025(nearest))) {
                nearest = hit.get();
            }
        }
        return nearest == null ? new class_3965(clip.to, true) : new class_3965(nearest, false);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity != except && entity.method_5829().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }
}
