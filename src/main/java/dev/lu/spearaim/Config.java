/*
 * Declares the server-side spec in two sections: fixes holds boolean toggles for spear gameplay
 * changes, and leniency holds numeric bounds for client-reported hits. The static block builds the
 * spec once, on class initialisation. It pushes and pops each section so every key lands under the
 * prefix it names, then builds to a toml file of its own. Static getters read each key back with a
 * fallback equal to its defined default. cosAngleLimit turns the degree bound into a cosine and
 * uses -1 to mark the cone as disabled.
 */
package dev.lu.spearaim;

import dev.lu.spearaim.config.SpearAimConfig;

/**
 * Server-side configuration: gameplay fixes and the sanity bounds applied to
 * client-reported hits.
 */
public final class Config {

    private static final String TRANSLATION_PREFIX = "spearaim.configuration.";

    /*
     * Each fix toggle is a deviation from vanilla and ships active. slowSwingWithSpear is
     * named after the vanilla behaviour rather than after the change, so its active state
     * is false: false is what current vanilla does.
     */

    private static final String CLIENT_AIM = "fixes.clientAuthoritativeAim";

    /**
     * Keys are dotted paths whose first part matches the section pushed around their definition.
     * For example, fixes.cooldownOrderFix is defined inside push("fixes").
     */
    private static final String COOLDOWN_ORDER_FIX = "fixes.cooldownOrderFix";

    private static final String SLOW_SWING = "fixes.slowSwingWithSpear";

    private static final String KB_ENCHANT_FIX = "fixes.spearKnockbackEnchantFix";
    private static final String SPRINT_KB = "fixes.spearSprintKnockback";
    private static final String SPEAR_STAB_KEEPS_SPRINTING = "fixes.spearStabKeepsSprinting";
    private static final String ALLOW_SPRINT_WHILE_CHARGING = "fixes.allowSprintWhileCharging";

    /**
     * These four keys belong to the leniency section, so they must only be defined between
     * push("leniency") and its pop.
     */
    private static final String SANITY_MAX_DISTANCE = "leniency.sanityMaxDistance";
    private static final String MAX_REPORT_AGE = "leniency.maxReportAgeTicks";
    private static final String MAX_REPORTED = "leniency.maxReportedEntities";
    private static final String MAX_ANGLE = "leniency.maxAngleDegrees";

    /**
     * Public so the entry point can force loading through isLoaded and can serialise it with
     * toToml when a player joins.
     */
    public static final SpearAimConfig.Spec SPEC;

    static {
        SpearAimConfig.Builder b = new SpearAimConfig.Builder();

        // This push opens the fixes section and is closed by the pop after the last toggle.
        // Without that pop, the leniency entries would be defined inside fixes.
        b.comment("Every toggle here is a deliberate deviation from vanilla, active out of the box.",
                        "Turn one off to get vanilla behaviour back for that aspect only.",
                        "slowSwingWithSpear is named after the vanilla behaviour rather than after the change,",
                        "so its active-by-default state is false rather than true.")
                .translation(TRANSLATION_PREFIX + "fixes").push("fixes");

        b.comment("Let the client run the hit scan; the server only validates the reported hits leniently.",
                        "Fixes having to lead fast targets: remote entities are rendered with up to 3 ticks",
                        "of interpolation lag, so the crosshair points at a stale position while the server",
                        "scans against the true one. Off = vanilla server-side rescan.")
                .translation(TRANSLATION_PREFIX + CLIENT_AIM).define(CLIENT_AIM, true);

        b.comment("Fix when KineticWeapon#damageEntities calls rememberStabbedEntity.",
                        "Vanilla locks the target into its contactCooldownTicks window before the three",
                        "sub-checks run, so a tick that lands no effect at all still burns the cooldown.",
                        "On = only lock once stabAttack actually returns true.")
                .translation(TRANSLATION_PREFIX + COOLDOWN_ORDER_FIX).define(COOLDOWN_ORDER_FIX, true);

        // The default is false here, so this entry's fallback in slowSwingWithSpear must also stay
        // false.
        b.comment("Whether a non-jab swing keeps the spear's own (long) swing duration.",
                        "A spear's SWING_ANIMATION duration is attackDuration*20 (23 ticks for netherite);",
                        "ordinary items use 6. False matches current vanilla; true keeps the heavy feel.",
                        "This lives in the server config rather than the client one because the duration",
                        "gates when swing() broadcasts ClientboundAnimatePacket - both sides must agree.")
                .translation(TRANSLATION_PREFIX + SLOW_SWING).define(SLOW_SWING, false);

        b.comment("Restore the Knockback enchantment on spear charge attacks against players.",
                        "26.1 passed base + enchantment to Player#causeExtraKnockback in one call; 26.2 split",
                        "it into two. That method's player-only tail sends the velocity packet and clears",
                        "hurtMarked, so it fires at most once per attack - the second call, carrying the",
                        "enchantment, never reaches the target's client. Mobs and swords are unaffected.",
                        "This merges the pair back into a single call.")
                .translation(TRANSLATION_PREFIX + KB_ENCHANT_FIX).define(KB_ENCHANT_FIX, true);

        b.comment("Give spears the sprint knockback bonus, for both jabs and charge attacks.",
                        "Player#attack adds +0.5F for a sword when sprinting at full attack strength;",
                        "Player#stabAttack uses a bare 0.4F and never checks sprinting, so a sprinting",
                        "player gets no bonus from a spear at all. Bedrock applies it to both, and this",
                        "follows Bedrock. The attack-strength half of the sword's condition is omitted",
                        "on purpose: a spear cannot jab below full charge (MINIMUM_ATTACK_CHARGE is 1.0),",
                        "and a charge attack does not consult attack strength.")
                .translation(TRANSLATION_PREFIX + SPRINT_KB).define(SPRINT_KB, true);

        // Both sprint-related toggles are defined with false, and their getters fall back to false
        // as well.
        b.comment("Whether a spear jab/charge keeps the player sprinting after the attack.",
                        "Vanilla stops sprinting inside Player#causeExtraKnockback. Off = vanilla; on = spear attacks keep sprinting.")
                .translation(TRANSLATION_PREFIX + SPEAR_STAB_KEEPS_SPRINTING).define(SPEAR_STAB_KEEPS_SPRINTING, false);

        b.comment("Whether sprinting is allowed while a spear is raised/charging.",
                        "Vanilla blocks sprinting while using any item. Off = vanilla; on = spears are exempt from the slow-use sprint block.")
                .translation(TRANSLATION_PREFIX + ALLOW_SPRINT_WHILE_CHARGING).define(ALLOW_SPRINT_WHILE_CHARGING, false);

        // Closes the fixes section before leniency is opened as a sibling.
        b.pop();

        b.comment("Sanity bounds the server applies to client-reported hits (clientAuthoritativeAim only).",
                        "These exist to reject malformed reports, not to re-decide who was hit.")
                .translation(TRANSLATION_PREFIX + "leniency").push("leniency");

        // The range clamps the bound to between 4 and 256 blocks, with a default of 32.
        b.comment("Outer sanity bound in blocks for a client-reported target, measured from the",
                        "attacker's eye to the target's bounding box.",
                        "This is deliberately not a reach check. Target selection belongs to the client",
                        "by design, so re-deciding reach here could only ever overrule that choice, and",
                        "at elytra speed the server's geometry no longer matches what the client saw.",
                        "Everything that actually governs the outcome still runs server-side.")
                .translation(TRANSLATION_PREFIX + SANITY_MAX_DISTANCE).defineInRange(SANITY_MAX_DISTANCE, 32.0, 4.0, 256.0);

        // The value is in ticks and limited to 1 through 40. At twenty ticks per second, the
        // default of 3 is 0.15 seconds and the maximum is two seconds.
        b.comment("How many ticks a client report stays fresh. Older reports fall back to the vanilla server-side scan.")
                .translation(TRANSLATION_PREFIX + MAX_REPORT_AGE).defineInRange(MAX_REPORT_AGE, 3, 1, 40);

        // The allowed range is 1 to 512 ids per report, with a default of 64.
        b.comment("Maximum entity ids accepted in one report. Purely a decode-side sanity cap.")
                .translation(TRANSLATION_PREFIX + MAX_REPORTED).defineInRange(MAX_REPORTED, 64, 1, 512);

        // The range tops out at exactly 180, which is the value cosAngleLimit treats as disabled.
        b.comment("Optional view-cone bound in degrees. 180 disables it and is the recommended value.",
                        "Do not treat a target behind the attacker as an obviously bogus report.")
                .translation(TRANSLATION_PREFIX + MAX_ANGLE).defineInRange(MAX_ANGLE, 180.0, 0.0, 180.0);

        b.pop();
        // The server spec gets a different file name from the client spec, so the two option sets
        // stay in separate files.
        SPEC = b.build("spearaim-server-v4.toml");
    }

    private Config() {
    }

    public static boolean clientAim() {
        // Each getter below passes the same default that its define call used, so an absent value
        // behaves like an untouched config.
        return SPEC.getBoolean(CLIENT_AIM, true);
    }

    public static boolean cooldownOrderFix() {
        return SPEC.getBoolean(COOLDOWN_ORDER_FIX, true);
    }

    public static boolean slowSwingWithSpear() {
        return SPEC.getBoolean(SLOW_SWING, false);
    }

    public static boolean spearKnockbackEnchantFix() {
        return SPEC.getBoolean(KB_ENCHANT_FIX, true);
    }

    public static boolean spearSprintKnockback() {
        return SPEC.getBoolean(SPRINT_KB, true);
    }

    public static boolean spearStabKeepsSprinting() {
        return SPEC.getBoolean(SPEAR_STAB_KEEPS_SPRINTING, false);
    }

    public static boolean allowSprintWhileCharging() {
        return SPEC.getBoolean(ALLOW_SPRINT_WHILE_CHARGING, false);
    }

    public static double sanityMaxDistance() {
        // The result is a double in blocks, already bounded to 4 through 256 by defineInRange.
        return SPEC.getDouble(SANITY_MAX_DISTANCE, 32.0);
    }

    public static int maxReportAgeTicks() {
        return SPEC.getInt(MAX_REPORT_AGE, 3);
    }

    public static int maxReportedEntities() {
        return SPEC.getInt(MAX_REPORTED, 64);
    }

    /** Cosine of the configured angle limit, or {@code -1} when the cone is disabled. */
    public static double cosAngleLimit() {
        double degrees = SPEC.getDouble(MAX_ANGLE, 180.0);
        // For 180 degrees the method returns -1, the smallest value a cosine can take, so it is at
        // or below the cosine of every angle. Otherwise it converts degrees to radians first. For
        // example, 60 gives cos(π/3) = 0.5, and 0 gives 1.0.
        return degrees >= 180.0 ? -1.0D : Math.cos(Math.toRadians(degrees));
    }
}
