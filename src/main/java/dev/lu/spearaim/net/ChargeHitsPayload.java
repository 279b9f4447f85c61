/*
 * Carries a list of entity ids from client to server; on receipt the ids, paired with a value
 * taken from the player's world, become the player's stored HitReport, replacing any earlier one.
 */
package dev.lu.spearaim.net;

import dev.lu.spearaim.Config;
import dev.lu.spearaim.SpearAim;
import dev.lu.spearaim.server.HitReport;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ChargeHitsPayload(IntList entityIds) implements class_8710 {

    public static final class_8710.class_9154<ChargeHitsPayload> ID = new class_8710.class_9154<>(SpearAim.id("charge_hits"));
    /**
     * The list codec allows at most 512 entries and pre-sizes the list to min(n, 512), so a large
     * length prefix cannot force a large allocation.
     */
    public static final class_9139<class_9129, ChargeHitsPayload> PACKET_CODEC = class_9139.method_56434(
            class_9135.method_57991(n -> new IntArrayList(Math.min(n, 512)), class_9135.field_48550, 512), ChargeHitsPayload::entityIds, ChargeHitsPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(ChargeHitsPayload payload, class_3222 player) {
        // Lists longer than the configured limit are dropped with no reply and leave the existing
        // report untouched; unlike StabHitsPayload, an accepted report stays on the player after
        // this returns.
        if (payload.entityIds().size() > Config.maxReportedEntities())
            return;
        ((HitReport.Holder) player).spearaim$setReport(new HitReport(payload.entityIds(), player.method_51469().method_75260()));
    }
}
