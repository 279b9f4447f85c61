/*
 * Compares the fingerprint int carried in the packet with the local TuningConfig.fingerprint() and
 * warns the player in chat when they differ. warnMissingClient handles a player without the mod:
 * when TuningConfig reports non-vanilla values, it logs the player's name and sends a second
 * warning telling them to install the mod and copy the tuning file.
 */
package dev.lu.spearaim.net;

import com.mojang.logging.LogUtils;

import dev.lu.spearaim.SpearAim;
import dev.lu.spearaim.tuning.TuningConfig;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.slf4j.Logger;

public record TuningFingerprintPayload(int fingerprint) implements class_8710 {

    private static final Logger LOGGER = LogUtils.getLogger();

    public static final class_8710.class_9154<TuningFingerprintPayload> ID = new class_8710.class_9154<>(SpearAim.id("tuning_fingerprint"));
    /**
     * The fingerprint travels as one int written with class_9135.field_49675.
     */
    public static final class_9139<class_9129, TuningFingerprintPayload> PACKET_CODEC = class_9139.method_56434(
            class_9135.field_49675, TuningFingerprintPayload::fingerprint, TuningFingerprintPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    public static void handle(TuningFingerprintPayload payload, class_1657 player) {
        // Plain int equality decides the outcome: equal values return silently, and any other
        // value sends the mismatch warning.
        if (TuningConfig.fingerprint() == payload.fingerprint())
            return;

        // method_48321 takes a translation key plus the English text to show when no translation
        // exists for that key.
        player.method_7353(class_2561.method_48321("spearaim.warn.tuning_mismatch",
                "[SpearAim] "
                + "Your spearaim tuning config does not match the server's. Spear hit detection may be inaccurate. Ask the server owner for their copy of the file.")
                .method_27692(class_124.field_1061), false);
    }

    public static void warnMissingClient(class_1657 player) {
        // Nothing is logged or sent when TuningConfig reports vanilla-equivalent values; only
        // non-vanilla tuning produces both the log line and the chat warning.
        if (TuningConfig.isVanillaEquivalent())
            return;

        LOGGER.warn("[SpearAim] {} joined without the mod installed, but spear tuning differs from vanilla.",
                player.method_5477().getString());

        player.method_7353(class_2561.method_48321("spearaim.warn.client_missing_mod",
                "[SpearAim] "
                + "This server uses non-vanilla spear values, but you do not have the SpearAim mod installed. "
                + "Your client still uses vanilla spear stats, so spear attacks may not register as expected. "
                + "Install SpearAim and copy the server's spearaim tuning config to fix this.")
                .method_27692(class_124.field_1054), false);
    }
}
