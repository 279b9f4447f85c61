/*
 * Packet record holding one string, encoded with class_9135.field_48554 under the "server_config"
 * id. apply writes that text to spearaim-server-v4.toml in the Fabric config directory and then
 * reloads Config.SPEC, so the reload reads the text just written.
 */
package dev.lu.spearaim.net;

import com.mojang.logging.LogUtils;

import dev.lu.spearaim.Config;
import dev.lu.spearaim.SpearAim;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.slf4j.Logger;

/**
 * Carries the server's config file to the client.
 * The client writes it to its own server config file and reloads the config,
 * so both sides use the same values.
 */
public record ServerConfigPayload(String configToml) implements class_8710 {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final class_8710.class_9154<ServerConfigPayload> ID = new class_8710.class_9154<>(SpearAim.id("server_config"));
    public static final class_9139<class_9129, ServerConfigPayload> PACKET_CODEC = class_9139.method_56434(
            class_9135.field_48554, ServerConfigPayload::configToml, ServerConfigPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * Files.writeString with no open options creates or truncates the file, so earlier content is
     * fully replaced. The write must finish before Config.SPEC.reload(); if it throws an
     * IOException the reload is skipped and only a warning is logged.
     */
    public static void apply(ServerConfigPayload payload) {
        try {
            Path configFile = FabricLoader.getInstance().getConfigDir().resolve("spearaim-server-v4.toml");
            Files.writeString(configFile, payload.configToml, StandardCharsets.UTF_8);
            Config.SPEC.reload();
        } catch (IOException exception) {
            LOGGER.warn("[SpearAim] Could not write server-provided config", exception);
        }
    }
}
