// The example that the README's start command runs inside the stand-in loader: a single-player session in which a
// player holding a netherite spear joins, jabs a mob that runs across its view, then charges past another.
package standin;

import dev.lu.spearaim.client.FramePick;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        System.out.println("Config folder: " + FabricLoader.getInstance().getConfigDir().toAbsolutePath().normalize());
        class_310 game = class_310.startSinglePlayer();
        class_746 player = game.join(new class_243(0, 0, 0), class_1802.field_63390, true, true);
        class_1309 runner = (class_1309) game.summon(new class_243(-6, 0, 3.5), true);
        game.tick(30);
        System.out.println("Joined; chat shown to the player: " + player.messages);

        // Jab: the mob runs across the player's view at 0.5 blocks a tick; attack once the client sees it ahead.
        runner.velocity = new class_243(0.5, 0, 0);
        for (int i = 0; i < 40 && (FramePick.latest() == null || !FramePick.latest().entityIds().contains(runner.method_5628())); i++) {
            game.tick();
        }
        System.out.println("Jab: the client sees the mob at x=" + game.field_1687.method_8469(runner.method_5628()).method_30950(0).field_1352
                + ", the server has it at x=" + runner.method_23317());
        player.attack = true;
        game.tick();
        System.out.println("Jab hit: damage " + runner.damageTaken + ", knockbacks " + runner.knockbacks);

        // Charge: hold use, wait out the delay, then run past a mob standing 12 blocks ahead.
        runner.velocity = class_243.field_1353;
        class_1309 target = (class_1309) game.summon(new class_243(0.4, 0, 12), true);
        player.using = true;
        game.tick(10);
        player.velocity = new class_243(0, 0, 0.5);
        game.tick(30);
        player.using = false;
        System.out.println("Charge past the mob: damage " + target.damageTaken + ", knockbacks " + target.knockbacks
                + ", dismounts " + target.dismounts);
    }
}
