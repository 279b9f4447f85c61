// Stand-in for Minecraft's ProjectileUtil (class_1675): vanilla's server-side spear scan, at the entities'
// current positions.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /**
     * Along the look, from the minimum to the maximum reach: the block when one stands nearer than the minimum
     * reach, else each entity whose box, widened by the hitbox margin, the segment meets before any block.
     */
    public static Either<class_3965, Collection<class_3966>> method_75209(class_1297 attacker, class_12392 range,
            Predicate<class_1297> filter, class_3959.class_3960 shape) {
        class_243 eye = attacker.method_33571();
        class_243 look = attacker.method_5720();
        class_243 start = eye.method_1019(look.method_1021(range.method_76732(attacker)));
        class_243 end = eye.method_1019(look.method_1021(range.method_76739(attacker)));
        class_3965 block = attacker.method_73183().method_17742(new class_3959(eye, end, shape, class_3959.class_242.field_1348, attacker));
        if (block.method_17783() != class_239.class_240.field_1333) {
            if (eye.method_1025(block.method_17784()) < eye.method_1025(start)) {
                return Either.left(block);
            }
            end = block.method_17784();
        }
        List<class_3966> hits = new ArrayList<>();
        class_238 sweep = new class_238(start.field_1352, start.field_1351, start.field_1350, end.field_1352, end.field_1351, end.field_1350)
                .method_1014(range.comp_5262() + 1.0);
        for (class_1297 target : attacker.method_73183().method_8333(attacker, sweep, filter)) {
            class_238 box = target.method_5829().method_1014(range.comp_5262());
            Optional<class_243> at = box.method_1006(start) ? Optional.of(start) : box.method_992(start, end);
            at.ifPresent(point -> hits.add(new class_3966(target, point)));
        }
        return Either.right(hits);
    }
}
