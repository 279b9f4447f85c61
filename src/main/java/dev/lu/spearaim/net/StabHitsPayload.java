/*
 * Client-to-server packet with the entity ids for one stab. handle checks the size limit, the held
 * stack and its piercing weapon component, then runs the weapon's method_75242 for the main hand
 * while a temporary HitReport built from the ids is on the player, so the redirected scan in
 * PiercingWeaponMixin uses those targets. The player's earlier report is put back afterwards.
 */
package dev.lu.spearaim.net;

import dev.lu.spearaim.Config;
import dev.lu.spearaim.SpearAim;
import dev.lu.spearaim.server.HitReport;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.class_12125;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9334;

public record StabHitsPayload(IntList entityIds) implements class_8710 {

    public static final class_8710.class_9154<StabHitsPayload> ID = new class_8710.class_9154<>(SpearAim.id("stab_hits"));
    /**
     * Same codec shape as ChargeHitsPayload: at most 512 ids, with the list pre-sized to min(n,
     * 512).
     */
    public static final class_9139<class_9129, StabHitsPayload> PACKET_CODEC = class_9139.method_56434(
            class_9135.method_57991(n -> new IntArrayList(Math.min(n, 512)), class_9135.field_48550, 512), StabHitsPayload::entityIds, StabHitsPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(StabHitsPayload payload, class_3222 player) {
        if (payload.entityIds().size() > Config.maxReportedEntities())
            return;

        class_1799 stack = player.method_6047();
        // A true result from method_75202 for the held stack ends handling before any report is
        // installed, so no attack runs.
        if (player.method_75202(stack, 5))
            return;

        // Stacks without the field_63631 component give null and are ignored; only a stack
        // carrying a class_12125 reaches the attack.
        class_12125 piercingWeapon = stack.method_58694(class_9334.field_63631);
        if (piercingWeapon == null)
            return;

        HitReport.Holder holder = (HitReport.Holder) player;
        HitReport previous = holder.spearaim$getReport();

        // Temporarily install the reported targets so the redirected hit scan uses them
        holder.spearaim$setReport(new HitReport(payload.entityIds(), player.method_51469().method_75260()));
        // The finally block restores the previous report even if method_75242 throws, so the
        // temporary targets never outlive this call and a report stored earlier, for example by
        // ChargeHitsPayload, is not lost.
        try {
            piercingWeapon.method_75242(player, class_1304.field_6173);
        } finally {
            holder.spearaim$setReport(previous);
        }
    }
}
