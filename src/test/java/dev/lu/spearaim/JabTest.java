/*
 * Tests the jab, a spear attack, under the mod's aim handling. The client's pick decides the
 * target when both sides have the mod and clientAuthoritativeAim is on, and an unmodded server
 * keeps the vanilla stab. Blocks cut the client's scan, and the server filters reported IDs and
 * limits how many it accepts.
 */
package dev.lu.spearaim;

import static dev.lu.spearaim.TestGame.mob;
import static dev.lu.spearaim.TestGame.serverPlayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lu.spearaim.client.FramePick;
import dev.lu.spearaim.net.StabHitsPayload;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_9129;
import net.minecraft.class_9135;

import org.junit.jupiter.api.Test;

class JabTest {
    /**
     * A mob runs across the player's view at 0.5 blocks a tick; the player attacks when the client renders it
     * straight ahead, while the server already has it a block further on, out of line.
     */
    private static float jabAtRunner(class_310 game) {
        // Fourteen ticks at 0.5 take the runner from x -5.5 to 1.5, a block past the player's line
        // at x 0.5.
        class_1309 runner = mob(game, -5.5, 4);
        runner.velocity = new class_243(0.5, 0, 0);
        game.tick(14);
        game.field_1724.attack = true;
        game.tick();
        return runner.damageTaken;
    }

    @Test
    void theClientsAimDecidesTheJabUnlessItIsOff() {
        assertEquals(5.0F, jabAtRunner(TestGame.start(true, true)));
        Config.SPEC.setBoolean("fixes.clientAuthoritativeAim", false);
        try {
            // With the switch off, the server uses its own position for the runner, which is out
            // of line, so the jab misses.
            assertEquals(0.0F, jabAtRunner(TestGame.start(true, true)));
        } finally {
            Config.SPEC.setBoolean("fixes.clientAuthoritativeAim", true);
        }
    }

    @Test
    void aServerWithoutTheModGetsTheVanillaStab() {
        class_310 game = TestGame.start(true, false);
        assertEquals(0.0F, jabAtRunner(game));
        class_1309 standing = mob(game, 0.5, 3.5);
        // Thirty ticks pass before the second attack, the same wait start() gives to reach full
        // charge.
        game.tick(30);
        game.field_1724.attack = true;
        game.tick();
        assertEquals(5.0F, standing.damageTaken);
    }

    @Test
    void blocksCutTheClientsScan() {
        class_310 game = TestGame.start(true, true);
        mob(game, 0.5, 2.5);
        // The block at z 1 stands between the player at z 0.5 and the mob at 2.5, so the client
        // reports no target.
        game.setBlock(0, 1, 1);
        game.tick();
        assertEquals(IntList.of(), FramePick.latest().entityIds());

        // The look passes 0.06 beside the box: within the hitbox margin, so it counts while no block stands between.
        game = TestGame.start(true, true);
        // The 0.06 gap is the 0.36 between x 1.02 and the mob's 0.66, less the box's half-width.
        game.field_1724.setPosition(new class_243(1.02, 0, 0.5));
        class_1309 grazed = mob(game, 0.66, 3.5);
        game.tick();
        assertTrue(FramePick.latest().entityIds().contains(grazed.method_5628()));
        game.setBlock(0, 1, 3);
        game.tick();
        assertFalse(FramePick.latest().entityIds().contains(grazed.method_5628()));
    }

    @Test
    void theServerKeepsOnlyTheValidReportedTargets() {
        class_310 game = TestGame.start(true, true);
        class_1309 ahead = mob(game, 0.5, 3.5);
        class_1309 far = mob(game, 0.5, 40);
        class_1309 behind = mob(game, 0.5, -3);
        class_1297 notLiving = game.summon(new class_243(1.5, 0, 3.5), false);
        // At 90 degrees the mob at z -3, straight behind, fails the angle check, which the default
        // of 180 would let pass.
        Config.SPEC.setDouble("leniency.maxAngleDegrees", 90.0);
        try {
            // The report names the player itself, a mob 40 blocks off, one behind, a non-living
            // entity, and the mob ahead twice. Only the mob ahead counts, and only once, for 5.
            ClientPlayNetworking.send(new StabHitsPayload(IntList.of(serverPlayer(game).method_5628(), far.method_5628(),
                    behind.method_5628(), notLiving.method_5628(), ahead.method_5628(), ahead.method_5628())));
            game.server.tick();
        } finally {
            Config.SPEC.setDouble("leniency.maxAngleDegrees", 180.0);
        }
        assertEquals(5.0F, ahead.damageTaken);
        assertEquals(0.0F, far.damageTaken + behind.damageTaken + notLiving.damageTaken + serverPlayer(game).damageTaken);
    }

    @Test
    void oversizedReportsAreRefused() {
        class_310 game = TestGame.start(true, true);
        class_1309 ahead = mob(game, 0.5, 3.5);
        IntArrayList ids = new IntArrayList(IntList.of(ahead.method_5628()));
        // Fills the list to one more than maxReportedEntities with IDs that match nothing. The
        // whole report is then refused, and even the real target goes unhit.
        while (ids.size() <= Config.maxReportedEntities()) {
            ids.add(ahead.method_5628() + 1000);
        }
        ClientPlayNetworking.send(new StabHitsPayload(ids));
        game.server.tick();
        assertEquals(0.0F, ahead.damageTaken);

        class_9129 buffer = new class_9129();
        class_9135.field_48550.encode(buffer, 513);
        // A buffer holding only the count 513 makes the payload codec throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> StabHitsPayload.PACKET_CODEC.decode(buffer));
    }
}
