/*
 * Alters the kinetic weapon routine class_12123.method_75233 by redirecting three calls inside it.
 * The hit scan is replaced by the targets ReportedTargets.resolve returns for the entity, and the
 * original scan runs whenever that is null. When Config.cooldownOrderFix() is on, the call to
 * method_75119 is moved out of its original place and made right after method_75123, and only when
 * that call returns true.
 */
package dev.lu.spearaim.mixin;

import com.mojang.datafixers.util.Either;

import dev.lu.spearaim.Config;
import dev.lu.spearaim.server.ReportedTargets;

import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.class_12123;
import net.minecraft.class_12392;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_12123.class)
public class KineticWeaponMixin {

    /**
     * A null from ReportedTargets.resolve means no report applies to this entity, so the original
     * method_75209 runs with unchanged arguments; a non-null Either is returned as is in place of
     * the scan result.
     */
    @Redirect(method = "method_75233", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1675;method_75209(Lnet/minecraft/class_1297;Lnet/minecraft/class_12392;Ljava/util/function/Predicate;Lnet/minecraft/class_3959$class_3960;)Lcom/mojang/datafixers/util/Either;"))
    private Either<class_3965, Collection<class_3966>> spearaim$useReportedTargets(class_1297 entity, class_12392 attackRange, Predicate<class_1297> predicate, class_3959.class_3960 shapeType) {
        Either<class_3965, Collection<class_3966>> reported  = ReportedTargets.resolve(entity);
        return reported != null ? reported : class_1675.method_75209(entity, attackRange, predicate, shapeType);
    }

    /**
     * With the fix enabled this call is skipped entirely and spearaim$rememberOnlyOnEffect makes
     * it instead. Both redirects read the same flag, so method_75119 runs exactly once per hit
     * path whichever way the flag is set.
     */
    @Redirect(method = "method_75233", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_75119(Lnet/minecraft/class_1297;)V"))
    private void spearaim$dropEarlyCooldown(class_1309 livingEntity, class_1297 entity) {
        if (Config.cooldownOrderFix())
            return;
        livingEntity.method_75119(entity);
    }

    /**
     * The original method_75123 always runs and its boolean passes back unchanged; method_75119
     * follows it only when that result is true and the fix is on.
     */
    @Redirect(method = "method_75233", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_75123(Lnet/minecraft/class_1304;Lnet/minecraft/class_1297;FZZZ)Z"))
    private boolean spearaim$rememberOnlyOnEffect(class_1309 livingEntity, class_1304 slot, class_1297 entity, float strength, boolean damage, boolean knockback, boolean dismount) {
        boolean hit = livingEntity.method_75123(slot, entity, strength, damage, knockback, dismount);
        if (hit && Config.cooldownOrderFix())
            livingEntity.method_75119(entity);
        return hit;
    }
}
