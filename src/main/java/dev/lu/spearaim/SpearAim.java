/*
 * Acts as the Fabric entry point. Initialisation forces both config specs to load, then registers
 * the tuning component handling. It registers four play payload types: two client-to-server hit
 * reports and two server-to-client sync messages. Each incoming hit report is handled inside a
 * task given to the server's execute. When a player joins, the server config and a tuning
 * fingerprint are each sent only if that client can receive them. Otherwise the missing
 * fingerprint channel triggers a warning.
 */
package dev.lu.spearaim;

import dev.lu.spearaim.net.ChargeHitsPayload;
import dev.lu.spearaim.net.ServerConfigPayload;
import dev.lu.spearaim.net.StabHitsPayload;
import dev.lu.spearaim.net.TuningFingerprintPayload;
import dev.lu.spearaim.tuning.ComponentApplier;
import dev.lu.spearaim.tuning.TuningConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class SpearAim implements ModInitializer {

    public static final String MOD_ID = "spearaim";

    public static final String CONFIG_VERSION = "v4";


    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655, so every id built here
     * shares the spearaim prefix.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Load both config specs before anything reads them.
        Config.SPEC.isLoaded();
        // The return values are ignored. Reading the static SPEC field is what triggers each
        // class's static initialiser and so builds the spec.
        TuningConfig.SPEC.isLoaded();

        ComponentApplier.register();
        registerPayloads();
        registerLoginSync();
    }

    private static void registerPayloads() {
        // Each payload type is registered with its codec before any receiver or send below uses
        // its ID.
        PayloadTypeRegistry.playC2S().register(StabHitsPayload.ID, StabHitsPayload.PACKET_CODEC);
        PayloadTypeRegistry.playC2S().register(ChargeHitsPayload.ID, ChargeHitsPayload.PACKET_CODEC);

        PayloadTypeRegistry.playS2C().register(TuningFingerprintPayload.ID, TuningFingerprintPayload.PACKET_CODEC);
        PayloadTypeRegistry.playS2C().register(ServerConfigPayload.ID, ServerConfigPayload.PACKET_CODEC);

        // The receiver does not call handle directly. It wraps the call in a task passed to the
        // server's execute, together with the player from the context.
        ServerPlayNetworking.registerGlobalReceiver(
                StabHitsPayload.ID,
                (StabHitsPayload payload, ServerPlayNetworking.Context context) ->
                        context.server().execute(() -> StabHitsPayload.handle(payload, context.player())));

        ServerPlayNetworking.registerGlobalReceiver(
                ChargeHitsPayload.ID,
                (ChargeHitsPayload payload, ServerPlayNetworking.Context context) ->
                        context.server().execute(() -> ChargeHitsPayload.handle(payload, context.player())));
    }

    private static void registerLoginSync() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The joining connection's player, the target of both sends below.
            class_3222 player = handler.field_14140;

            // Mirror the server's configured values to the client.
            if (ServerPlayNetworking.canSend(player, ServerConfigPayload.ID)) {
                // Sends the whole server spec serialised as toml text. If the client lacks this
                // channel, the send is skipped without a warning.
                ServerPlayNetworking.send(player, new ServerConfigPayload(Config.SPEC.toToml()));
            }

            if (ServerPlayNetworking.canSend(player, TuningFingerprintPayload.ID)) {
                ServerPlayNetworking.send(player, new TuningFingerprintPayload(TuningConfig.fingerprint()));
            } else {
                // Only the fingerprint channel warns when it is missing, via warnMissingClient.
                TuningFingerprintPayload.warnMissingClient(player);
            }
        });
    }
}
