/*
 * Declares two client-only boolean options under a visuals section and builds them into their own
 * toml spec once, when the class is first initialised. The static getters read each option back
 * with a fallback equal to the default it was defined with.
 */
package dev.lu.spearaim;

import dev.lu.spearaim.config.SpearAimConfig;

/**
 * Client-local visual and sound options. Not synced, not controlled by the server.
 */
public final class ClientConfig {

    private static final String TRANSLATION_PREFIX = "spearaim.configuration.";

    /**
     * Each key carries its section prefix and is used both to define and to look up the value, so
     * both uses must stay identical.
     */
    private static final String JAB_ANIM_ONLY = "visuals.jabAnimationOnlyOnAttack";
    private static final String CHARGE_FEEDBACK_EVERY = "visuals.chargeFeedbackEveryHit";

    public static final SpearAimConfig.Spec SPEC;

    static {
        SpearAimConfig.Builder b = new SpearAimConfig.Builder();

        b.comment("Local visuals and sound only. Not synced, not controlled by the server.",
                        "Both are deliberate deviations from vanilla, active out of the box;",
                        "turn one off to get vanilla behaviour back for that aspect only.")
                .translation(TRANSLATION_PREFIX + "visuals").push("visuals");

        b.comment("Only play the spear jab swing animation for an actual jab.",
                        "Matches MC-302661 / MC-302687 (fixed in 26.3 Snapshot 7): the animation type is",
                        "looked up at render time from whatever is held with no notion of what caused the swing.")
                .translation(TRANSLATION_PREFIX + JAB_ANIM_ONLY).define(JAB_ANIM_ONLY, false);

        b.comment("Play the hit sound and hit-feedback animation on every charge hit, with no",
                        "cross-tick merging. Vanilla's LivingEntity#onKineticHit gates on",
                        "gameTime - lastFeedback > 10; sound and visuals share that one timestamp, so a",
                        "suppressed hit loses both.")
                .translation(TRANSLATION_PREFIX + CHARGE_FEEDBACK_EVERY).define(CHARGE_FEEDBACK_EVERY, true);

        b.pop();
        // The client spec is written to a different file name from the server spec, so the two
        // sets of options never share a file.
        SPEC = b.build("spearaim-client-v5.toml");
    }

    private ClientConfig() {
    }

    public static boolean jabAnimationOnlyOnAttack() {
        // The fallback passed to getBoolean repeats the define default, so a missing value reads
        // the same as a fresh config.
        return SPEC.getBoolean(JAB_ANIM_ONLY, false);
    }

    public static boolean chargeFeedbackEveryHit() {
        return SPEC.getBoolean(CHARGE_FEEDBACK_EVERY, true);
    }
}
