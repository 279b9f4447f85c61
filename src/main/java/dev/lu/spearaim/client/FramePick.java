/*
 * Picks entities the player's weapon would reach on the client. collect traces a segment along the
 * look vector between two distances taken from attackRange, cuts it at the first block in the way,
 * and reports the ids of entities whose render-position boxes touch it. A looser test also takes a
 * margin of attackRange.comp_5262() into account. scan stores a fresh Result on each call.
 * accumulateCharge adds into a set that keeps growing across calls until drainChargeContacts or
 * clearCharge empties it. All state is static and shared by every caller.
 */
package dev.lu.spearaim.client;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntLinkedOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntList;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Optional;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12125;
import net.minecraft.class_12392;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_746;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class FramePick {
    /**
     * Last scan result; null until scan first runs and again after clear.
     */
    @Nullable
    private static Result latest;
    /**
     * Linked set drops an entity reported on several calls and keeps first-contact order for the
     * drained list.
     */
    private static final IntSet chargeContacts = new IntLinkedOpenHashSet();

    private FramePick() {
    }

    public static void accumulateCharge(class_746 player, class_1799 stack, float partialTick) {
        collect(player, stack, partialTick, chargeContacts::add);
    }

    public static IntList drainChargeContacts() {
        // Copied before clearing so the returned list is unaffected by the clear.
        IntList contacts = new IntArrayList(chargeContacts);
        chargeContacts.clear();
        return contacts;
    }

    public static void clearCharge() {
        chargeContacts.clear();
    }

    @Nullable
    public static Result latest() {
        return latest;
    }

    public static void clear() {
        latest = null;
    }

    public static void scan(class_746 player, class_1799 stack, float partialTick) {
        // A new list each call, so a scan that finds nothing, or stops at a near wall, still
        // leaves a non-null Result with no ids.
        IntArrayList entityIds = new IntArrayList();
        collect(player, stack, partialTick, entityIds::add);
        latest = new Result(entityIds, partialTick);
    }

    private static void collect(class_746 player, class_1799 stack, float partialTick, IntConsumer consumer) {
        class_12392 attackRange = stack.method_58695(class_9334.field_64680,
                class_12392.method_76734(player));
        class_1937 level = player.method_73183();
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720();
        // Both ends are the eye plus the look vector scaled by a reach value; with look (0,0,1),
        // values 2 and 5 put start 2 blocks and stopAt 5 blocks ahead.
        class_243 start = eye.method_1019(look.method_1021(attackRange.method_76732(player)));
        class_243 stopAt = eye.method_1019(look.method_1021(attackRange.method_76739(player)));
        // The block trace starts at the eye, not at start, so a block between the eye and start is
        // still found.
        class_3965 wall = level.method_17742(new class_3959(eye, stopAt, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        if (wall.method_17783() != class_239.class_240.field_1333) {
            class_243 wallPoint = wall.method_17784();
            // A wall in front of the minimum reach blocks the whole attack
            if (eye.method_1025(wallPoint) < eye.method_1025(start)) {
                return;
            }
            // Otherwise the segment is cut at the block, so entities behind it fall outside every
            // later test.
            stopAt = wallPoint;
        }
        float inflate = attackRange.comp_5262();
        // Broad query box covering start, grown by inflate, stretched along stopAt minus start and
        // padded by 1.0; the exact tests per entity follow.
        class_238 sweep = class_238.method_30048(start, inflate, inflate, inflate)
                .method_18804(stopAt.method_1020(start)).method_1014(1.0);
        for (class_1297 target : level.method_8333(player, sweep,
                entity -> class_12125.method_75244(player, entity))) {
            class_238 box = renderedBox(target, partialTick);
            // Exact test first: start lies inside the box or the segment crosses it; continue
            // keeps the looser test from reporting the id a second time.
            if (box.method_1006(start) || box.method_992(start, stopAt).isPresent()) {
                consumer.accept(target.method_5628());
                continue;
            }
            // The near-miss path runs only with a positive margin; the segment must cross the box
            // grown by inflate and the contact must pass reachesSurface.
            if (inflate > 0.0F) {
                Optional<class_243> near = box.method_1014(inflate).method_992(start, stopAt);
                if (near.isPresent() && reachesSurface(level, player, box, near.get())) {
                    consumer.accept(target.method_5628());
                }
            }
        }
    }

    // Bounding box moved to the entity's interpolated render position
    private static class_238 renderedBox(class_1297 entity, float partialTick) {
        class_243 rendered = entity.method_30950(partialTick);
        class_243 current = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321());
        return entity.method_5829().method_997(rendered.method_1020(current));
    }

    /**
     * Traces blocks from the padded contact point toward the box centre and cuts the line at any
     * block hit; the entity counts only if that shorter line still enters the ungrown box, so a
     * wall between margin and body rejects it.
     */
    private static boolean reachesSurface(class_1937 level, class_746 player, class_238 box, class_243 nearPoint) {
        class_243 center = box.method_1005();
        class_3965 hit = level.method_17742(new class_3959(nearPoint, center, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, player));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            center = hit.method_17784();
        }
        return box.method_992(nearPoint, center).isPresent();
    }

    /**
     * partialTick is kept with the ids to record which interpolation the boxes were taken at.
     */
    @Environment(EnvType.CLIENT)
    public record Result(IntList entityIds, float partialTick) {
    }
}
