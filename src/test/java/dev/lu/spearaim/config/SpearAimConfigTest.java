/*
 * Tests the config builder and spec. It covers reading a file, keeping in-range values, replacing
 * bad ones with defaults, rewriting the file with its comments, and saving and reloading.
 */
package dev.lu.spearaim.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lu.spearaim.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class SpearAimConfigTest {
    private static final Path DIR = FabricLoader.getInstance().getConfigDir();

    /**
     * Writes the file before building, so build reads these contents. Five keys are defined under
     * limits, and count carries a comment.
     */
    private static SpearAimConfig.Spec load(String file, String contents) throws Exception {
        Files.createDirectories(DIR);
        Files.writeString(DIR.resolve(file), contents);
        SpearAimConfig.Builder b = new SpearAimConfig.Builder();
        b.comment("Limits.").push("limits");
        b.comment("How many.").defineInRange("count", 3, 1, 10);
        b.defineInRange("ratio", 0.5, 0.0, 1.0).define("flag", true).defineInRange("big", 5, 0, 100).defineInRange("word", 1.0, 0.0, 2.0);
        b.pop();
        return b.build(file);
    }

    @Test
    void valuesInRangeAreReadAndTheFileIsRewrittenWithItsComments() throws Exception {
        SpearAimConfig.Spec spec = load("test-read.toml", """
                [limits]
                count = 10
                ratio = 1.5
                flag = false
                big = 99999999999
                word = fast
                stray = 1
                """);
        // 10 is the top of count's range of 1 to 10 and is kept, so the bounds are inclusive.
        assertEquals(10, spec.getInt("limits.count", -1));
        // 1.5 is above ratio's range, so the default 0.5 is used, not the nearest bound 1.0.
        assertEquals(0.5, spec.getDouble("limits.ratio", -1));
        assertFalse(spec.getBoolean("limits.flag", true));
        // 99999999999 does not fit an int, and the text fast is not a number, so both fall back to
        // their defaults.
        assertEquals(5, spec.getInt("limits.big", -1));
        assertEquals(1.0, spec.getDouble("limits.word", -1));
        String file = Files.readString(DIR.resolve("test-read.toml"));
        assertTrue(file.contains("# How many.\ncount = 10\n"), file);
        assertTrue(file.contains("big = 5\n"), file);
        // Keys the spec does not define are dropped when the file is rewritten.
        assertFalse(file.contains("stray"), file);
    }

    @Test
    void settersSaveAndReloadRereads() throws Exception {
        Path file = DIR.resolve("spearaim-server-v4.toml");
        try {
            Config.SPEC.setInt("leniency.maxReportAgeTicks", 7);
            assertTrue(Files.readString(file).contains("maxReportAgeTicks = 7"));
            Files.writeString(file, Files.readString(file).replace("maxReportAgeTicks = 7", "maxReportAgeTicks = 9"));
            Config.SPEC.reload();
            assertEquals(9, Config.maxReportAgeTicks());
        } finally {
            Config.SPEC.setInt("leniency.maxReportAgeTicks", 3);
        }
    }
}
