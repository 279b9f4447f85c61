// Stand-in for Minecraft's LivingEntity (class_1309): held and used item, attack charge, the stab attack,
// and the charge contact cooldown.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<Integer, Long> stabbedAt = new HashMap<>();
    public class_1799 mainHand = class_1799.field_8037;
    public boolean using;
    public int useTicks;
    public int attackTicker;

    public class_1309(class_1937 level, int id, class_243 pos) {
        super(level, id, pos);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public boolean method_6115() {
        return using;
    }

    public class_1799 method_6030() {
        return using ? mainHand : class_1799.field_8037;
    }

    /** An attribute of this entity with the main-hand item's modifiers added. */
    public double attribute(class_1320 attribute) {
        class_9285 modifiers = mainHand.method_58694(class_9334.field_49636);
        // Only main-hand modifiers count here; Minecraft's attribute map also holds other
        // equipment's and effects'.
        return modifiers == null ? attribute.base() : modifiers.apply(attribute, attribute.base());
    }

    /**
     * Whether the attack charge, {@code adjustTicks} later, is still below the item's minimum attack charge.
     * A full charge takes 20 / attack speed ticks.
     */
    public boolean method_75202(class_1799 stack, int adjustTicks) {
        double charge = Math.min(1.0, (attackTicker + adjustTicks) * attribute(class_5134.field_23723) / 20.0);
        return charge < stack.method_58695(class_9334.field_63635, 0.0F);
    }

    /** Resets the attack charge after an attack. */
    public void method_75124() {
        attackTicker = 0;
    }

    /** Swings the arm; the stand-in draws nothing. */
    public void method_75125() {
    }

    /** Remembers the target: it is in its contact cooldown from now. */
    public void method_75119(class_1297 target) {
        stabbedAt.put(target.method_5628(), method_73183().gameTime);
    }

    public boolean wasRecentlyStabbed(class_1297 target, int cooldownTicks) {
        Long at = stabbedAt.get(target.method_5628());
        return at != null && method_73183().gameTime - at < cooldownTicks;
    }

    /** The stab attack on a target: says whether it did anything. */
    public boolean method_75123(class_1304 slot, class_1297 target, float bonusDamage, boolean damage, boolean knockback,
            boolean dismount) {
        if (damage) {
            target.damageTaken += (float) attribute(class_5134.field_23721) + bonusDamage;
        }
        if (knockback) {
            target.knockbacks++;
        }
        if (dismount) {
            target.dismounts++;
        }
        return damage || knockback || dismount;
    }
}
