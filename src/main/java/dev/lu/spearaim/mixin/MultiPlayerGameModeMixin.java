/*
 * On the client, takes over class_636.method_75407 for a piercing weapon once the server has
 * announced support for StabHitsPayload. It sends the entity ids from the latest FramePick result
 * to the server, runs the player and weapon follow-up calls locally and cancels the original
 * method. When support is missing, there is no player or there is no pick, it returns without
 * cancelling, so the original method runs.
 */
package dev.lu.spearaim.mixin;

import dev.lu.spearaim.client.ClientHitScanner;
import dev.lu.spearaim.client.FramePick;
import dev.lu.spearaim.net.StabHitsPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_12125;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class MultiPlayerGameModeMixin {

    @Shadow
    private void method_2911() {
        throw new AssertionError();
    }

    @Inject(method = "method_75407", at = @At("HEAD"), cancellable = true)
    private void spearaim$clientAuthoritativeStab(class_12125 piercingWeapon, CallbackInfo ci) {
        if (!ClientHitScanner.serverAccepts(StabHitsPayload.ID)) return;

        class_310 minecraft = class_310.method_1551();
        class_746 player = minecraft.field_1724;
        if (player == null) return;

        // method_2911 runs before the frame pick is checked, so it has already been called when a
        // null pick falls through to the original method.
        method_2911();

        FramePick.Result result = FramePick.latest();
        if (result == null) return;

        // The ids go out first, then method_75124, method_75125 and the weapon's method_75243 run
        // locally; cancelling keeps the original method from running its own attack logic
        // afterwards.
        ClientPlayNetworking.send(new StabHitsPayload(result.entityIds()));
        player.method_75124();
        player.method_75125();
        piercingWeapon.method_75243(player);
        ci.cancel();
    }
}
