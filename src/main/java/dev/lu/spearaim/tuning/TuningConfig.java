/*
 * Defines the spear tuning options in a SpearAimConfig spec and exposes them through static
 * getters. There is one common section plus one section per SpearMaterial, read through Entry
 * objects kept in PER_MATERIAL. Each getter passes the same vanilla number that the static block
 * uses as that key's default. isVanillaEquivalent compares the loaded values with those vanilla
 * numbers. fingerprint folds the same values into one hash. ComponentApplier consumes the getters
 * when it writes item components.
 */
package dev.lu.spearaim.tuning;

import dev.lu.spearaim.config.SpearAimConfig;

import java.util.EnumMap;
import java.util.Map;

/**
 * All tuning exposure, as plain values. Defaults are the vanilla values, so installing the
 * mod changes nothing until a value is edited.
 */
public final class TuningConfig {
	/**
	 * Combined with a key or section name to form the translation key, for example
	 * spearaim.configuration.enableTuning.
	 */
	private static final String TRANSLATION_PREFIX = "spearaim.configuration.";
	private static final String ENABLED = "enableTuning";

	/**
	 * Each key already carries its full dotted path, and the static block defines the same string
	 * that the matching getter reads.
	 */
	private static final String CONTACT_COOLDOWN = "common.contactCooldownTicks";
	private static final String FORWARD_MOVEMENT = "common.forwardMovement";
	private static final String MIN_REACH = "common.minReach";
	private static final String MAX_REACH = "common.maxReach";
	private static final String MIN_CREATIVE_REACH = "common.minCreativeReach";
	private static final String MAX_CREATIVE_REACH = "common.maxCreativeReach";
	private static final String HITBOX_MARGIN = "common.hitboxMargin";
	private static final String MOB_FACTOR = "common.mobFactor";
	private static final String MIN_ATTACK_CHARGE = "common.minimumAttackCharge";
	private static final String JAB_KNOCKBACK = "common.jabDealsKnockback";
	private static final String JAB_DISMOUNTS = "common.jabDismounts";

	/**
	 * Assigned only at the end of the static block; every getter and every Entry accessor reads
	 * through it.
	 */
	public static final SpearAimConfig.Spec SPEC;

	private TuningConfig() {
	}

	public static boolean enabled() {
		return SPEC.getBoolean(ENABLED, true);
	}

	public static int contactCooldownTicks() {
		return SPEC.getInt(CONTACT_COOLDOWN, 10);
	}

	/**
	 * The spec stores doubles, so float getters narrow the stored value on return.
	 */
	public static float forwardMovement() {
		return (float) SPEC.getDouble(FORWARD_MOVEMENT, 0.38F);
	}

	public static float minReach() {
		return (float) SPEC.getDouble(MIN_REACH, 2.0F);
	}

	public static float maxReach() {
		return (float) SPEC.getDouble(MAX_REACH, 4.5F);
	}

	public static float minCreativeReach() {
		return (float) SPEC.getDouble(MIN_CREATIVE_REACH, 2.0F);
	}

	public static float maxCreativeReach() {
		return (float) SPEC.getDouble(MAX_CREATIVE_REACH, 6.5F);
	}

	public static float hitboxMargin() {
		return (float) SPEC.getDouble(HITBOX_MARGIN, 0.125F);
	}

	public static float mobFactor() {
		return (float) SPEC.getDouble(MOB_FACTOR, 0.5F);
	}

	public static float minimumAttackCharge() {
		return (float) SPEC.getDouble(MIN_ATTACK_CHARGE, 1.0F);
	}

	public static boolean jabKnockback() {
		return SPEC.getBoolean(JAB_KNOCKBACK, true);
	}

	public static boolean jabDismounts() {
		return SPEC.getBoolean(JAB_DISMOUNTS, false);
	}

	/**
	 * True when tuning is disabled or every loaded value equals its vanilla value.
	 */
	public static boolean isVanillaEquivalent() {
		// A disabled config counts as vanilla, which matches ComponentApplier returning early
		// without writing anything.
		if (!enabled()) {
			return true;
		}

		// Returns false as soon as any common value differs; jab knockback is true in vanilla and
		// jab dismount is false, hence the opposite negations.
		if (contactCooldownTicks() != 10
			|| !eq(minReach(), 2.0F)
			|| !eq(maxReach(), 4.5F)
			|| !eq(minCreativeReach(), 2.0F)
			|| !eq(maxCreativeReach(), 6.5F)
			|| !eq(hitboxMargin(), 0.125F)
			|| !eq(mobFactor(), 0.5F)
			|| !eq(minimumAttackCharge(), 1.0F)
			|| !eq(forwardMovement(), 0.38F)
			|| !jabKnockback()
			|| jabDismounts()) {
			return false;
		}

		// Each material's loaded values are compared with the vanilla numbers held on its
		// SpearMaterial constant.
		for (SpearMaterial material : SpearMaterial.values()) {
			Entry entry = PER_MATERIAL.get(material);
			// The override counts as vanilla only while it stays negative, the same test
			// ComponentApplier uses to keep the tool material's damage.
			if (!eq(entry.attackDuration(), material.attackDuration)
				|| !eq(entry.damageMultiplier(), material.damageMultiplier)
				|| !eq(entry.delay(), material.delay)
				|| !eq(entry.dismountTime(), material.dismountTime)
				|| !eq(entry.dismountThreshold(), material.dismountThreshold)
				|| !eq(entry.knockbackTime(), material.knockbackTime)
				|| !eq(entry.knockbackThreshold(), material.knockbackThreshold)
				|| !eq(entry.damageTime(), material.damageTime)
				|| !eq(entry.damageThreshold(), material.damageThreshold)
				|| !(entry.attackDamageOverride() < 0.0)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Hash of the tuning values; 0 when tuning is disabled.
	 */
	public static int fingerprint() {
		// Returning 0 for a disabled config gives all disabled setups the same fingerprint,
		// whatever values the file holds.
		if (!enabled()) {
			return 0;
		}

		// Order-sensitive 31-multiplier hash; int overflow wraps silently, and swapping any two
		// lines changes the result.
		int hash = 1;
		// Float getters widen to double here, so the hash covers the float-rounded value rather
		// than the raw stored double.
		hash = 31 * hash + Double.hashCode(minReach());
		hash = 31 * hash + Double.hashCode(maxReach());
		hash = 31 * hash + Double.hashCode(minCreativeReach());
		hash = 31 * hash + Double.hashCode(maxCreativeReach());
		hash = 31 * hash + Double.hashCode(hitboxMargin());
		hash = 31 * hash + Double.hashCode(mobFactor());
		hash = 31 * hash + Double.hashCode(minimumAttackCharge());
		hash = 31 * hash + Integer.hashCode(contactCooldownTicks());
		hash = 31 * hash + Double.hashCode(forwardMovement());
		hash = 31 * hash + Boolean.hashCode(jabKnockback());
		hash = 31 * hash + Boolean.hashCode(jabDismounts());

		// Materials are folded in SpearMaterial.values() order, so reordering the enum constants
		// changes every fingerprint.
		for (SpearMaterial material : SpearMaterial.values()) {
			Entry entry = PER_MATERIAL.get(material);
			hash = 31 * hash + Double.hashCode(entry.attackDuration());
			hash = 31 * hash + Double.hashCode(entry.damageMultiplier());
			hash = 31 * hash + Double.hashCode(entry.delay());
			hash = 31 * hash + Double.hashCode(entry.dismountTime());
			hash = 31 * hash + Double.hashCode(entry.dismountThreshold());
			hash = 31 * hash + Double.hashCode(entry.knockbackTime());
			hash = 31 * hash + Double.hashCode(entry.knockbackThreshold());
			hash = 31 * hash + Double.hashCode(entry.damageTime());
			hash = 31 * hash + Double.hashCode(entry.damageThreshold());
			hash = 31 * hash + Double.hashCode(entry.attackDamageOverride());
		}
		return hash;
	}

	/**
	 * Absolute tolerance of 1e-6. The vanilla float widens to double, so 0.38F becomes about
	 * 0.3799999952, which still matches a stored 0.38 because the gap is near 5e-9.
	 */
	private static boolean eq(double value, float vanilla) {
		return Math.abs(value - vanilla) < 1.0E-6;
	}

	/**
	 * Declared above the static block on purpose. Static initializers run in textual order, so
	 * this map already exists when the loop below fills it; placed after the block, it would still
	 * be null at the put call.
	 */
	public static final Map<SpearMaterial, Entry> PER_MATERIAL = new EnumMap<>(SpearMaterial.class);

	static {
		// Each definition follows the same chain: comment, then translation, then define or
		// defineInRange with the default and the allowed bounds.
		SpearAimConfig.Builder b = new SpearAimConfig.Builder();
		b.comment("Master switch. False leaves every spear stat exactly as vanilla.")
			.translation(TRANSLATION_PREFIX + ENABLED)
			.define(ENABLED, true);

		b.comment("Values vanilla hardcodes identically for all seven spears (Item.Properties#spear).")
			.translation(TRANSLATION_PREFIX + "common")
			.push("common");

		b.comment("Ticks before the same target can be hit again by a charge. Vanilla hardcodes 10.")
			.translation(TRANSLATION_PREFIX + CONTACT_COOLDOWN)
			.defineInRange(CONTACT_COOLDOWN, 10, 0, 200);
		b.comment("KineticWeapon.forwardMovement. Vanilla 0.38. damageEntities never reads it, so changing this most likely does nothing.")
			.translation(TRANSLATION_PREFIX + FORWARD_MOVEMENT)
			.defineInRange(FORWARD_MOVEMENT, 0.38D, 0.0D, 8.0D);
		b.comment("Minimum survival attack distance. Vanilla 2.0")
			.translation(TRANSLATION_PREFIX + MIN_REACH)
			.defineInRange(MIN_REACH, 2.0D, 0.0D, 64.0D);
		b.comment("Maximum survival attack distance. Vanilla 4.5")
			.translation(TRANSLATION_PREFIX + MAX_REACH)
			.defineInRange(MAX_REACH, 4.5D, 0.0D, 64.0D);
		b.comment("Minimum creative attack distance. Vanilla 2.0")
			.translation(TRANSLATION_PREFIX + MIN_CREATIVE_REACH)
			.defineInRange(MIN_CREATIVE_REACH, 2.0D, 0.0D, 64.0D);
		b.comment("Maximum creative attack distance. Vanilla 6.5")
			.translation(TRANSLATION_PREFIX + MAX_CREATIVE_REACH)
			.defineInRange(MAX_CREATIVE_REACH, 6.5D, 0.0D, 64.0D);
		b.comment("Hitbox inflation used by the scan. Vanilla 0.125")
			.translation(TRANSLATION_PREFIX + HITBOX_MARGIN)
			.defineInRange(HITBOX_MARGIN, 0.125D, 0.0D, 1.0D);
		b.comment("Distance factor applied when a mob holds the spear. Vanilla 0.5")
			.translation(TRANSLATION_PREFIX + MOB_FACTOR)
			.defineInRange(MOB_FACTOR, 0.5D, 0.0D, 2.0D);
		b.comment("Attack charge required to jab. Vanilla 1.0 means the cooldown must be full. Set to 0 to remove the charge requirement.")
			.translation(TRANSLATION_PREFIX + MIN_ATTACK_CHARGE)
			.defineInRange(MIN_ATTACK_CHARGE, 1.0D, 0.0D, 1.0D);
		b.comment("Whether a jab always knocks back. Vanilla true.")
			.translation(TRANSLATION_PREFIX + JAB_KNOCKBACK)
			.define(JAB_KNOCKBACK, true);
		b.comment("Whether a jab can dismount riders. Vanilla false - only a charge can.")
			.translation(TRANSLATION_PREFIX + JAB_DISMOUNTS)
			.define(JAB_DISMOUNTS, false);
		b.pop();

		b.comment("Per-material stats. Time values are seconds (converted with (int)(s*20) like vanilla);",
				"threshold values are blocks/second projected onto the attacker's look vector.")
			.translation(TRANSLATION_PREFIX + "materials")
			.push("materials");

		// One pushed section per material, with the same nine numeric stats plus the damage
		// override in each.
		for (SpearMaterial material : SpearMaterial.values()) {
			// The section name is the material's configKey, the same segment Entry puts in its
			// prefix.
			b.translation(TRANSLATION_PREFIX + "materials." + material.configKey).push(material.configKey);
			// Created before the definitions because entry.key builds the full paths they are
			// defined under.
			Entry entry = new Entry(material);

			b.comment("Attack cycle in seconds. Drives both SWING_ANIMATION length and the ATTACK_SPEED modifier.")
				.translation(TRANSLATION_PREFIX + "materials.attackDuration")
				.defineInRange(entry.key("attackDuration"), material.attackDuration, 0.05D, 10.0D);
			b.comment("Charge damage factor: bonus damage = floor(relativeSpeed * this).")
				.translation(TRANSLATION_PREFIX + "materials.damageMultiplier")
				.defineInRange(entry.key("damageMultiplier"), material.damageMultiplier, 0.0D, 20.0D);
			b.comment("Charge wind-up in seconds. No hit check happens at all before this elapses.")
				.translation(TRANSLATION_PREFIX + "materials.delay")
				.defineInRange(entry.key("delay"), material.delay, 0.0D, 10.0D);
			b.comment("Length of the dismount window in seconds, measured after the wind-up.")
				.translation(TRANSLATION_PREFIX + "materials.dismountTime")
				.defineInRange(entry.key("dismountTime"), material.dismountTime, 0.0D, 60.0D);
			b.comment("Attacker speed required to dismount, in blocks/second.")
				.translation(TRANSLATION_PREFIX + "materials.dismountThreshold")
				.defineInRange(entry.key("dismountThreshold"), material.dismountThreshold, 0.0D, 200.0D);
			b.comment("Length of the knockback window in seconds.")
				.translation(TRANSLATION_PREFIX + "materials.knockbackTime")
				.defineInRange(entry.key("knockbackTime"), material.knockbackTime, 0.0D, 60.0D);
			b.comment("Attacker speed required for knockback, in blocks/second. Vanilla uses 5.1 for all seven materials.")
				.translation(TRANSLATION_PREFIX + "materials.knockbackThreshold")
				.defineInRange(entry.key("knockbackThreshold"), material.knockbackThreshold, 0.0D, 200.0D);
			b.comment("Length of the damage window in seconds.")
				.translation(TRANSLATION_PREFIX + "materials.damageTime")
				.defineInRange(entry.key("damageTime"), material.damageTime, 0.0D, 60.0D);
			b.comment("Relative speed required to deal damage, in blocks/second. Vanilla uses 4.6 for all seven materials.")
				.translation(TRANSLATION_PREFIX + "materials.damageThreshold")
				.defineInRange(entry.key("damageThreshold"), material.damageThreshold, 0.0D, 200.0D);
			b.comment("Override the ATTACK_DAMAGE bonus. -1 keeps the ToolMaterial value.")
				.translation(TRANSLATION_PREFIX + "materials.attackDamageOverride")
				.defineInRange(entry.key("attackDamageOverride"), -1.0D, -1.0D, 2048.0D);

			// Filled in enum order; the EnumMap iterates by ordinal regardless.
			PER_MATERIAL.put(material, entry);
			b.pop();
		}
		b.pop();

		// Built only after every section is pushed and popped, so SPEC becomes available once the
		// full tree exists.
		SPEC = b.build("spearaim-tuning-v4.toml");
	}

	/**
	 * Entry stores no values of its own; each accessor queries SPEC on every call and falls back
	 * to the material's vanilla number.
	 */
	public static final class Entry {
		private final String prefix;
		private final SpearMaterial material;

		private Entry(SpearMaterial material) {
			// For a configKey k the prefix is materials.k. (with a trailing dot), so key("delay")
			// yields materials.k.delay.
			this.prefix = "materials." + material.configKey + '.';
			this.material = material;
		}

		public double attackDuration() {
			return TuningConfig.SPEC.getDouble(key("attackDuration"), material.attackDuration);
		}

		public double damageMultiplier() {
			return TuningConfig.SPEC.getDouble(key("damageMultiplier"), material.damageMultiplier);
		}

		public double delay() {
			return TuningConfig.SPEC.getDouble(key("delay"), material.delay);
		}

		public double dismountTime() {
			return TuningConfig.SPEC.getDouble(key("dismountTime"), material.dismountTime);
		}

		public double dismountThreshold() {
			return TuningConfig.SPEC.getDouble(key("dismountThreshold"), material.dismountThreshold);
		}

		public double knockbackTime() {
			return TuningConfig.SPEC.getDouble(key("knockbackTime"), material.knockbackTime);
		}

		public double knockbackThreshold() {
			return TuningConfig.SPEC.getDouble(key("knockbackThreshold"), material.knockbackThreshold);
		}

		public double damageTime() {
			return TuningConfig.SPEC.getDouble(key("damageTime"), material.damageTime);
		}

		public double damageThreshold() {
			return TuningConfig.SPEC.getDouble(key("damageThreshold"), material.damageThreshold);
		}

		public double attackDamageOverride() {
			// The -1 fallback matches the default given in the static block, so a missing key
			// means no override.
			return TuningConfig.SPEC.getDouble(key("attackDamageOverride"), -1.0D);
		}

		/**
		 * Gives the exact string used both at definition time in the static block and at read time
		 * in the accessors, so the two cannot drift apart.
		 */
		private String key(String suffix) {
			return this.prefix + suffix;
		}
	}
}
