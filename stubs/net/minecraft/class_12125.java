// Stand-in for Minecraft's PiercingWeapon component (class_12125): the spear's jab.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public record class_12125(boolean dealsKnockback, boolean dismounts, Optional<class_3414> sound,
        Optional<class_3414> hitSound) {

    /** Whether a spear may hit the target: another living entity. */
    public static boolean method_75244(class_1309 attacker, class_1297 target) {
        return target != attacker && target instanceof class_1309;
    }

    /** The server's jab: scans, stabs each entity found, then resets the attack charge. */
    public void method_75242(class_1309 attacker, class_1304 slot) {
        class_12392 range = attacker.method_6047().method_58695(class_9334.field_64680, class_12392.method_76734(attacker));
        Either<class_3965, Collection<class_3966>> scan = class_1675.method_75209(attacker, range,
                target -> method_75244(attacker, target), class_3959.class_3960.field_17558);
        for (class_3966 hit : scan.right().orElse(List.of())) {
            attacker.method_75123(slot, hit.method_17782(), 0.0F, true, dealsKnockback, dismounts);
        }
        attacker.method_75124();
    }

    /** Plays the jab sound; the stand-in has no sound engine. */
    public void method_75243(class_1309 attacker) {
    }
}
