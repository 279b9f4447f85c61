/*
 * Tests what happens when a player joins. The server's settings overwrite the client's file, and a
 * client whose tuning fingerprint differs gets a chat warning. An unmodded client is warned only
 * once the tuning leaves vanilla.
 */
package dev.lu.spearaim;

import static dev.lu.spearaim.TestGame.serverPlayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lu.spearaim.net.TuningFingerprintPayload;
import dev.lu.spearaim.tuning.TuningConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class JoinTest {
    @Test
    void theServersConfigReplacesTheClientsFile() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("spearaim-server-v4.toml");
        try {
            Config.SPEC.setInt("leniency.maxReportAgeTicks", 5);
            // The file is edited to 7 without going through the spec; joining must rewrite it with
            // the 5 that the running config holds.
            Files.writeString(file, Files.readString(file).replace("maxReportAgeTicks = 5", "maxReportAgeTicks = 7"));
            TestGame.start(true, true);
            assertTrue(Files.readString(file).contains("maxReportAgeTicks = 5"));
            assertEquals(5, Config.maxReportAgeTicks());
        } finally {
            Config.SPEC.setInt("leniency.maxReportAgeTicks", 3);
        }
    }

    @Test
    void aClientWhoseTuningDiffersIsWarned() {
        class_310 game = TestGame.start(true, true);
        assertEquals(List.of(), game.field_1724.messages);
        // Adding 1 guarantees a fingerprint different from the real one.
        ServerPlayNetworking.send(serverPlayer(game), new TuningFingerprintPayload(TuningConfig.fingerprint() + 1));
        game.tick();
        assertTrue(game.field_1724.messages.get(0).contains("does not match the server's"));
    }

    @Test
    void aClientWithoutTheModIsWarnedOnlyWhenTheTuningIsNotVanilla() {
        assertEquals(List.of(), serverPlayer(TestGame.start(false, true)).messages);
        TuningConfig.SPEC.setDouble("materials.netherite.attackDuration", 1.0);
        try {
            assertTrue(serverPlayer(TestGame.start(false, true)).messages.get(0).contains("you do not have the SpearAim mod"));
        } finally {
            // Restored as 1.15F, the float the enum holds, because the double literal 1.15 is a
            // different value and would break vanilla equivalence.
            TuningConfig.SPEC.setDouble("materials.netherite.attackDuration", 1.15F);
        }
    }
}
