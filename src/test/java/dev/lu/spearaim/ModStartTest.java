/*
 * Checks that the mod started inside the test game. The three config files exist with their
 * comments and keys, and a mixin turned the server player into a HitReport.Holder. It also checks
 * that a client payload arrives on the server through its registered codec.
 */
package dev.lu.spearaim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lu.spearaim.net.ChargeHitsPayload;
import dev.lu.spearaim.server.HitReport;

import it.unimi.dsi.fastutil.ints.IntList;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void bothEntrypointsRanAndTheMixinsApply() throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir();
        assertTrue(Files.readString(config.resolve("spearaim-server-v4.toml")).contains("# Let the client run the hit scan"));
        assertTrue(Files.readString(config.resolve("spearaim-server-v4.toml")).contains("clientAuthoritativeAim = true"));
        assertTrue(Files.readString(config.resolve("spearaim-tuning-v4.toml")).contains("[materials.netherite]"));
        assertTrue(Files.readString(config.resolve("spearaim-client-v5.toml")).contains("chargeFeedbackEveryHit = true"));

        class_310 game = class_310.startSinglePlayer();
        game.join(new class_243(0, 0, 0), class_1802.field_63390, true, true);
        // Passes only if a mixin made the server player implement HitReport.Holder.
        assertInstanceOf(HitReport.Holder.class, game.method_1562().server.field_14140);
    }

    @Test
    void aPayloadFromTheClientReachesTheServerThroughItsCodec() {
        class_310 game = class_310.startSinglePlayer();
        game.join(new class_243(0, 0, 0), class_1802.field_63390, true, true);
        class_3222 serverPlayer = game.method_1562().server.field_14140;
        IntList ids = IntList.of(7, 300, 70000);
        ClientPlayNetworking.send(new ChargeHitsPayload(ids));
        // One server tick runs before the test reads the report that the receiver stored on the
        // player.
        game.server.tick();
        HitReport report = ((HitReport.Holder) serverPlayer).spearaim$getReport();
        assertEquals(ids, report.entityIds());
        // Same contents but a different list: the IDs were encoded and decoded, not handed over by
        // reference.
        assertNotSame(ids, report.entityIds());
    }
}
