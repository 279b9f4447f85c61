/*
 * Tests the tuning config: an edited stat reaching the netherite spear's components, vanilla
 * equivalence, and the enableTuning switch.
 */
package dev.lu.spearaim.tuning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class TuningTest {
    private static final String NETHERITE_DURATION = "materials.netherite.attackDuration";

    @Test
    void anEditedValueReachesTheSpearAtTheNextStart() {
        TuningConfig.SPEC.setDouble(NETHERITE_DURATION, 0.5);
        try {
            // Components are rebuilt only when fire runs, so it must follow the edit. It runs
            // again in finally to undo the edit.
            DefaultItemComponentEvents.fire();
            class_1799 spear = new class_1799(class_1802.field_63390);
            // 0.5 seconds at 20 ticks a second gives a duration of 10 ticks.
            assertEquals(10, spear.method_58694(class_9334.field_63633).duration());
            class_9285 modifiers = spear.method_58694(class_9334.field_49636);
            assertEquals(2.0, modifiers.apply(class_5134.field_23723, 4.0), 1.0E-6);
            assertEquals(5.0, modifiers.apply(class_5134.field_23721, 1.0), 1.0E-6);
        } finally {
            // Writing 1.15F rather than 1.15 restores exactly the float value that SpearMaterial
            // gives netherite.
            TuningConfig.SPEC.setDouble(NETHERITE_DURATION, 1.15F);
            DefaultItemComponentEvents.fire();
        }
    }

    @Test
    void vanillaEquivalenceAndTheDisabledSwitch() {
        assertTrue(TuningConfig.isVanillaEquivalent());
        // 0.55 differs from iron's delay of 0.6, so the tuning is no longer vanilla.
        TuningConfig.SPEC.setDouble("materials.iron.delay", 0.55);
        try {
            assertFalse(TuningConfig.isVanillaEquivalent());
        } finally {
            TuningConfig.SPEC.setDouble("materials.iron.delay", 0.6F);
        }
        TuningConfig.SPEC.setBoolean("enableTuning", false);
        try {
            // With tuning off the fingerprint is 0, and after fire the wooden spear lacks the
            // component that the tuning sets.
            assertEquals(0, TuningConfig.fingerprint());
            DefaultItemComponentEvents.fire();
            assertNull(new class_1799(class_1802.field_63384).method_58694(class_9334.field_63632));
        } finally {
            TuningConfig.SPEC.setBoolean("enableTuning", true);
            DefaultItemComponentEvents.fire();
        }
    }
}
