/*
 * Adds one report slot to each server player through HitReport.Holder, so packet handlers can
 * store a HitReport that ReportedTargets later reads. The field starts null and changes only
 * through the setter.
 */
package dev.lu.spearaim.mixin;

import dev.lu.spearaim.server.HitReport;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements HitReport.Holder {

    @Unique
    private HitReport spearaim$report;

    @Override
    public HitReport spearaim$getReport() {
        return this.spearaim$report;
    }

    @Override
    public void spearaim$setReport(HitReport report) {
        this.spearaim$report = report;
    }
}
