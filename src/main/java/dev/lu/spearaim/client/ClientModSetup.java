/*
 * Client entry point. It touches ClientConfig.SPEC so the config is built and loaded, and
 * registers receivers for the fingerprint and server-config payloads. It also hooks
 * ClientHitScanner into the end of every client tick.
 */
package dev.lu.spearaim.client;

import dev.lu.spearaim.ClientConfig;
import dev.lu.spearaim.net.ServerConfigPayload;
import dev.lu.spearaim.net.TuningFingerprintPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ClientModSetup implements ClientModInitializer {
    @Override
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void onInitializeClient() {
        // The boolean is ignored; reading the static SPEC field forces ClientConfig's static
        // initialisation to run here.
        ClientConfig.SPEC.isLoaded();

        // Both handlers go through execute so payload work runs on the client thread rather than
        // the networking thread.
        ClientPlayNetworking.registerGlobalReceiver(TuningFingerprintPayload.ID,
                (payload, context) -> context.client().execute(
                        () -> TuningFingerprintPayload.handle(payload, context.player())));
        ClientPlayNetworking.registerGlobalReceiver(ServerConfigPayload.ID,
                (payload, context) -> context.client().execute(() -> ServerConfigPayload.apply(payload)));

        ClientTickEvents.END_CLIENT_TICK.register(ClientHitScanner::onEndTick);
    }
}
