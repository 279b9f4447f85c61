/*
 * Holds the vanilla stats of the seven spear tiers. Each constant ties a game item and a tool
 * material to nine float stats and to the name of its config section. Every field is final and is
 * set once by the constructor, so these values never change at run time; usesWoodSounds and the
 * two accessors only read them.
 */
package dev.lu.spearaim.tuning;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_9886;

/**
 * The seven spears with their vanilla stats. Times are seconds, thresholds blocks/second.
 */
public enum SpearMaterial {
	/**
	 * Arguments run in constructor order: key, item, tool material, attackDuration,
	 * damageMultiplier, delay, then a time and threshold pair each for dismount, knockback and
	 * damage.
	 */
	WOOD("wood", class_1802.field_63384, class_9886.field_52585, 0.65F, 0.7F, 0.75F, 5.0F, 14.0F, 10.0F, 5.1F, 15.0F, 4.6F),
	STONE("stone", class_1802.field_63385, class_9886.field_52586, 0.75F, 0.82F, 0.7F, 4.5F, 13.0F, 9.0F, 5.1F, 13.75F, 4.6F),
	COPPER("copper", class_1802.field_63386, class_9886.field_61350, 0.85F, 0.82F, 0.65F, 4.0F, 12.0F, 8.25F, 5.1F, 12.5F, 4.6F),
	IRON("iron", class_1802.field_63387, class_9886.field_52587, 0.95F, 0.95F, 0.6F, 2.5F, 11.0F, 6.75F, 5.1F, 11.25F, 4.6F),
	GOLD("gold", class_1802.field_63388, class_9886.field_52589, 0.95F, 0.7F, 0.7F, 3.5F, 13.0F, 8.5F, 5.1F, 13.75F, 4.6F),
	DIAMOND("diamond", class_1802.field_63389, class_9886.field_52588, 1.05F, 1.075F, 0.5F, 3.0F, 10.0F, 6.5F, 5.1F, 10.0F, 4.6F),
	NETHERITE("netherite", class_1802.field_63390, class_9886.field_52590, 1.15F, 1.2F, 0.4F, 2.5F, 9.0F, 5.5F, 5.1F, 8.75F, 4.6F);

	/** The TOML section under {@code [materials.*]}. */
	public final String configKey;
	public final float attackDuration;
	public final float damageMultiplier;
	public final float delay;
	public final float dismountTime;
	public final float dismountThreshold;
	public final float knockbackTime;
	/**
	 * Across all seven tiers knockbackThreshold is 5.1 and damageThreshold 4.6. The tiers differ
	 * in the times and in dismountThreshold, which runs from 14 for wood to 9 for netherite.
	 */
	public final float knockbackThreshold;
	public final float damageTime;
	public final float damageThreshold;
	private final class_1792 item;
	private final class_9886 toolMaterial;

	SpearMaterial(String configKey, class_1792 item, class_9886 toolMaterial, float attackDuration, float damageMultiplier,
			float delay, float dismountTime, float dismountThreshold, float knockbackTime, float knockbackThreshold,
			float damageTime, float damageThreshold) {
		this.configKey = configKey;
		this.item = item;
		this.toolMaterial = toolMaterial;
		this.attackDuration = attackDuration;
		this.damageMultiplier = damageMultiplier;
		this.delay = delay;
		this.dismountTime = dismountTime;
		this.dismountThreshold = dismountThreshold;
		this.knockbackTime = knockbackTime;
		this.knockbackThreshold = knockbackThreshold;
		this.damageTime = damageTime;
		this.damageThreshold = damageThreshold;
	}

	/** Only the wooden spear uses the wood sounds. */
	public boolean usesWoodSounds() {
		// Enum constants are singletons, so identity comparison picks out exactly WOOD.
		return this == WOOD;
	}

	public class_9886 toolMaterial() {
		return toolMaterial;
	}

	public class_1792 item() {
		return item;
	}
}
