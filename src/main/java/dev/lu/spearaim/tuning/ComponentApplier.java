/*
 * Registers a listener on Fabric's default item component event. When tuning is enabled, the
 * listener builds spear components from TuningConfig and sets them on each SpearMaterial's item.
 * Common values feed one shared attack-range object, while per-material Entry values feed the
 * kinetic, piercing, swing and attribute components. The config is read when the event fires, not
 * when register() runs.
 */
package dev.lu.spearaim.tuning;

import java.util.Optional;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_12122;
import net.minecraft.class_12123;
import net.minecraft.class_12125;
import net.minecraft.class_12126;
import net.minecraft.class_12392;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * Writes the spear data components onto the spear items from the tuning config.
 * Does nothing when tuning is disabled.
 */
public final class ComponentApplier {
	private ComponentApplier() {
	}

	public static void register() {
		// The enabled check sits inside the callback, so with tuning off every spear keeps its
		// default components.
		DefaultItemComponentEvents.MODIFY.register(event -> {
			if (!TuningConfig.enabled()) {
				return;
			}

			// Built once outside the loop and shared by every material, because it reads only
			// common values.
			class_12392 attackRange = new class_12392(
				TuningConfig.minReach(),
				TuningConfig.maxReach(),
				TuningConfig.minCreativeReach(),
				TuningConfig.maxCreativeReach(),
				TuningConfig.hitboxMargin(),
				TuningConfig.mobFactor()
			);

			for (SpearMaterial material : SpearMaterial.values()) {
				TuningConfig.Entry entry = TuningConfig.PER_MATERIAL.get(material);
				boolean wood = material.usesWoodSounds();
				float duration = (float) entry.attackDuration();

				// Times go through ticks() and thresholds are narrowed to float; wood materials
				// get one pair of sound events and all others the other pair.
				class_12123 kineticWeapon = new class_12123(
					TuningConfig.contactCooldownTicks(),
					ticks(entry.delay()),
					class_12123.class_12124.method_75238(ticks(entry.dismountTime()), (float) entry.dismountThreshold()),
					class_12123.class_12124.method_75238(ticks(entry.knockbackTime()), (float) entry.knockbackThreshold()),
					class_12123.class_12124.method_75240(ticks(entry.damageTime()), (float) entry.damageThreshold()),
					TuningConfig.forwardMovement(),
					(float) entry.damageMultiplier(),
					Optional.of(wood ? class_3417.field_63219 : class_3417.field_63216),
					Optional.of(wood ? class_3417.field_63220 : class_3417.field_63217)
				);

				// Jab behaviour: knockback and dismount flags plus the jab sounds.
				class_12125 piercingWeapon = new class_12125(
					TuningConfig.jabKnockback(),
					TuningConfig.jabDismounts(),
					Optional.of(wood ? class_3417.field_63221 : class_3417.field_63218),
					Optional.of(wood ? class_3417.field_63220 : class_3417.field_63217)
				);

				// A negative override, including the -1 default, falls back to the value taken
				// from material.toolMaterial().
				double damage = entry.attackDamageOverride();
				if (damage < 0.0) {
					damage = material.toolMaterial().comp_2933();
				}
				// Worked example: a duration of 0.5 gives 1/0.5 - 4.0 = -2.0 for the speed
				// modifier.
				class_9285 modifiers = class_9285.method_57480()
					.method_57487(class_5134.field_23721, new class_1322(class_1792.field_8006, damage, class_1322.class_1323.field_6328), class_9274.field_49217)
					// Offset from the base attack speed of 4 so one attack cycle lasts `duration` seconds.
					.method_57487(class_5134.field_23723, new class_1322(class_1792.field_8001, 1.0 / duration - 4.0, class_1322.class_1323.field_6328), class_9274.field_49217)
					.method_57486();

				// Swing length uses the same duration, so 0.5 seconds becomes ticks(0.5) = 10.
				class_12126 swingAnimation = new class_12126(class_12122.field_63400, ticks(duration));
				float minCharge = TuningConfig.minimumAttackCharge();

				event.modify(material.item(), builder -> {
					builder.method_57840(class_9334.field_63632, kineticWeapon)
						.method_57840(class_9334.field_63631, piercingWeapon)
						.method_57840(class_9334.field_64680, attackRange)
						.method_57840(class_9334.field_63635, minCharge)
						.method_57840(class_9334.field_63633, swingAnimation)
						.method_57840(class_9334.field_49636, modifiers);
				});
			}
		});
	}

	// Seconds to ticks, truncated.
	private static int ticks(double seconds) {
		// The float multiply and int cast truncate toward zero: 0.33 seconds gives 6.6, which
		// becomes 6 ticks.
		return (int) ((float) seconds * 20.0F);
	}
}
