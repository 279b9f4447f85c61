// Stand-in for Minecraft's KineticWeapon component (class_12123): the spear's charge, with vanilla's order
// of the contact cooldown.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public record class_12123(int contactCooldownTicks, int delayTicks, Optional<class_12124> dismountConditions,
        Optional<class_12124> knockbackConditions, Optional<class_12124> damageConditions, float forwardMovement,
        float damageMultiplier, Optional<class_3414> sound, Optional<class_3414> hitSound) {

    /**
     * One tick of use. Nothing happens before the delay. Speeds are blocks/second along the attacker's look: the
     * attacker's own for dismount and knockback, relative to the target for damage.
     */
    public void method_75233(class_1799 stack, int useTicks, class_1309 attacker, class_1304 slot) {
        int elapsed = useTicks - delayTicks;
        if (elapsed < 0) {
            return;
        }
        class_12392 range = stack.method_58695(class_9334.field_64680, class_12392.method_76734(attacker));
        Either<class_3965, Collection<class_3966>> scan = class_1675.method_75209(attacker, range,
                target -> class_12125.method_75244(attacker, target), class_3959.class_3960.field_17558);
        class_243 look = attacker.method_5720();
        double speed = attacker.velocity.method_1026(look) * 20.0;
        for (class_3966 hit : scan.right().orElse(List.of())) {
            class_1297 target = hit.method_17782();
            if (attacker.wasRecentlyStabbed(target, contactCooldownTicks)) {
                continue;
            }
            attacker.method_75119(target);
            double relativeSpeed = attacker.velocity.method_1020(target.velocity).method_1026(look) * 20.0;
            boolean dismount = class_12124.test(dismountConditions, elapsed, speed, relativeSpeed);
            boolean knockback = class_12124.test(knockbackConditions, elapsed, speed, relativeSpeed);
            boolean damage = class_12124.test(damageConditions, elapsed, speed, relativeSpeed);
            attacker.method_75123(slot, target, (float) Math.floor(relativeSpeed * damageMultiplier), damage, knockback, dismount);
        }
    }

    /** A window after the delay, with the speed it needs. */
    public record class_12124(int maxDurationTicks, float minSpeed, float minRelativeSpeed) {
        public static Optional<class_12124> method_75238(int maxDurationTicks, float minSpeed) {
            return Optional.of(new class_12124(maxDurationTicks, minSpeed, 0.0F));
        }

        public static Optional<class_12124> method_75240(int maxDurationTicks, float minRelativeSpeed) {
            return Optional.of(new class_12124(maxDurationTicks, 0.0F, minRelativeSpeed));
        }

        static boolean test(Optional<class_12124> condition, int elapsed, double speed, double relativeSpeed) {
            return condition.map(c -> elapsed <= c.maxDurationTicks && speed >= c.minSpeed
                    && relativeSpeed >= c.minRelativeSpeed).orElse(false);
        }
    }
}
