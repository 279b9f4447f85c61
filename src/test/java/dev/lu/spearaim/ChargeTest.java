/*
 * Tests the charge, where the player holds use while moving. It checks whether the client's report
 * of touched mobs decides the hit, when the server falls back to its own scan, and how a stab that
 * did nothing affects the next tick. Each helper flips one fixes switch and resets it to true in
 * finally, so later tests run with the default.
 */
package dev.lu.spearaim;

import static dev.lu.spearaim.TestGame.mob;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lu.spearaim.net.ChargeHitsPayload;

import it.unimi.dsi.fastutil.ints.IntList;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

class ChargeTest {
    /** Holds use, standing still, through the netherite spear's 8-tick delay. */
    private static class_310 charging() {
        class_310 game = TestGame.start(true, true);
        game.field_1724.using = true;
        // Eight ticks is the netherite delay of 0.4 seconds at 20 ticks a second.
        game.tick(8);
        return game;
    }

    /** The player runs at a mob that the server moves away just before the tick: the client still renders it ahead. */
    private static float chargeAtMobTheServerMoved(boolean clientAim) {
        Config.SPEC.setBoolean("fixes.clientAuthoritativeAim", clientAim);
        try {
            class_310 game = charging();
            game.field_1724.velocity = new class_243(0, 0, 0.5);
            class_1309 mob = mob(game, 0.5, 4);
            // The mob moves 4.5 blocks sideways, from x 0.5 to 5, out of the path along +z.
            mob.setPosition(new class_243(5, 0, 4));
            game.tick();
            return mob.damageTaken;
        } finally {
            Config.SPEC.setBoolean("fixes.clientAuthoritativeAim", true);
        }
    }

    @Test
    void aMobTouchedWhileChargingIsHitThroughTheClientsReport() {
        assertEquals(17.0F, chargeAtMobTheServerMoved(true));
        assertEquals(0.0F, chargeAtMobTheServerMoved(false));
    }

    @Test
    void aStaleReportGivesWayToTheVanillaScan() {
        class_310 game = charging();
        game.field_1724.velocity = new class_243(0, 0, 0.5);
        game.tick();
        class_1309 ahead = mob(game, 0.5, 4);
        // An empty report says nothing was touched, and while it is fresh it replaces the server's
        // own scan.
        ClientPlayNetworking.send(new ChargeHitsPayload(IntList.of()));
        for (int age = 1; age <= Config.maxReportAgeTicks(); age++) {
            game.server.tick();
            assertEquals(0.0F, ahead.damageTaken);
        }
        // One tick past maxReportAgeTicks the report is stale, so the vanilla scan runs and hits
        // the mob. With the value 3 that the tests restore, that is the fourth server tick.
        game.server.tick();
        assertTrue(ahead.damageTaken > 0.0F);
    }

    /** A tick standing still touches the mob with a stab that does nothing; the next tick runs at it. */
    private static float fastTickAfterAStillOne(boolean cooldownOrderFix) {
        Config.SPEC.setBoolean("fixes.cooldownOrderFix", cooldownOrderFix);
        try {
            class_310 game = charging();
            class_1309 mob = mob(game, 0.5, 4);
            // This tick only touches the standing mob, so whether its stab starts the contact
            // cooldown decides what the moving tick can do.
            game.tick();
            assertEquals(0.0F, mob.damageTaken);
            game.field_1724.velocity = new class_243(0, 0, 0.5);
            game.tick();
            return mob.damageTaken;
        } finally {
            Config.SPEC.setBoolean("fixes.cooldownOrderFix", true);
        }
    }

    @Test
    void aStabThatDidNothingStartsTheContactCooldownOnlyWithoutTheFix() {
        assertEquals(17.0F, fastTickAfterAStillOne(true));
        assertEquals(0.0F, fastTickAfterAStillOne(false));
    }
}
