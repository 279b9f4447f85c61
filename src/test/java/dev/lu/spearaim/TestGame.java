/*
 * Test helpers that start a joined single-player game and summon mobs; each start call gives a
 * fresh game.
 */
package dev.lu.spearaim;

import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/** A single-player game: the player joins at (0.5, 0, 0.5) looking along +z with a netherite spear, fully charged. */
final class TestGame {
    private TestGame() {
    }

    static class_310 start(boolean clientHasMod, boolean serverHasMod) {
        class_310 game = class_310.startSinglePlayer();
        game.join(new class_243(0.5, 0, 0.5), class_1802.field_63390, clientHasMod, serverHasMod);
        // Thirty ticks bring the spear to full charge before any test acts.
        game.tick(30);
        return game;
    }

    static class_1309 mob(class_310 game, double x, double z) {
        // Passing true asks for a living entity, so the result can be cast to class_1309.
        return (class_1309) game.summon(new class_243(x, 0, z), true);
    }

    static class_3222 serverPlayer(class_310 game) {
        return game.method_1562().server.field_14140;
    }
}
