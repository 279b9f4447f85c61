/*
 * Small TOML-like config store. A Builder records keyed entries, each with an optional comment,
 * translation key and numeric range, under a stack of section names. build then loads them from a
 * file in the Fabric config directory. Spec keeps entries in definition order, and its getters
 * fall back to the caller's default on a missing key or a wrong value type. Each set of a known
 * key, and each load that reads the file or finds none, rewrites the whole file through toToml.
 */
package dev.lu.spearaim.config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

public final class SpearAimConfig {
    private SpearAimConfig() {
    }

    public static final class Builder {
        private final Spec spec = new Spec();
        /**
         * Open section names, joined with dots to prefix each defined key.
         */
        private final Deque<String> sections = new ArrayDeque<>();
        /**
         * Pending comment and translation apply only to the next define; add resets both to null.
         */
        private String comment;
        private String translation;

        public Builder comment(String... lines) {
            // Lines are joined with newlines; toToml splits them back into separate # lines.
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder translation(String translation) {
            this.translation = translation;
            return this;
        }

        public Builder push(String section) {
            sections.addLast(section);
            return this;
        }

        public Builder pop() {
            // Calls must pair with push; popping an empty deque throws NoSuchElementException.
            sections.removeLast();
            return this;
        }

        public Builder define(String key, boolean defaultValue) {
            return add(key, defaultValue, null);
        }

        public Builder defineInRange(String key, int defaultValue, int min, int max) {
            return add(key, defaultValue, new Range(min, max));
        }

        public Builder defineInRange(String key, double defaultValue, double min, double max) {
            return add(key, defaultValue, new Range(min, max));
        }

        /**
         * Call after all defines: loading fills only entries that already exist.
         */
        public Spec build(String fileName) {
            spec.load(FabricLoader.getInstance().getConfigDir().resolve(fileName));
            return spec;
        }

        private Builder add(String key, Object value, Range range) {
            // With sections [aim, charge], key "range" becomes "aim.charge.range"; a key already
            // starting with that prefix is kept as is.
            String prefix = sections.isEmpty() ? "" : String.join(".", sections) + ".";
            String fullKey = key.startsWith(prefix) ? key : prefix + key;
            // Redefining a full key replaces its entry but keeps its first position in the
            // LinkedHashMap order.
            spec.entries.put(fullKey, new Entry(fullKey, value, comment, translation, range));
            comment = null;
            translation = null;
            return this;
        }
    }

    public static final class Spec {
        private final Map<String, Entry> entries = new LinkedHashMap<>();
        private Path path;
        private boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Entry entry = entries.get(key);
            // The stored type must match exactly; for example, an Integer under this key returns
            // defaultValue.
            return entry == null ? defaultValue : entry.value instanceof Boolean b ? b : defaultValue;
        }

        public int getInt(String key, int defaultValue) {
            Entry entry = entries.get(key);
            // A Double value returns defaultValue rather than being narrowed.
            return entry == null ? defaultValue : entry.value instanceof Integer i ? i : defaultValue;
        }

        public double getDouble(String key, double defaultValue) {
            Entry entry = entries.get(key);
            if (entry == null) {
                return defaultValue;
            }
            if (entry.value instanceof Double d) {
                return d;
            }
            // Other numbers are widened, so a value read from "3" as an Integer comes back as 3.0.
            if (entry.value instanceof Number n) {
                return n.doubleValue();
            }
            return defaultValue;
        }

        public void setBoolean(String key, boolean value) {
            set(key, value);
        }

        public void setInt(String key, int value) {
            set(key, value);
        }

        public void setDouble(String key, double value) {
            set(key, value);
        }

        public void reload() {
            // Re-parses the same file over the current values; keys absent from the file keep what
            // they hold.
            load(path);
        }

        public String toToml() {
            StringBuilder sb = new StringBuilder();
            String currentSection = null;
            for (Entry entry : entries.values()) {
                String section = sectionOf(entry.key);
                // A header is written whenever the section changes between neighbouring entries,
                // so a section defined in two separate runs gets two headers.
                if (!Objects.equals(section, currentSection)) {
                    currentSection = section;
                    if (section != null) {
                        sb.append('\n').append('[').append(section).append(']').append('\n');
                    }
                }
                if (entry.comment != null) {
                    for (String line : entry.comment.split("\n")) {
                        sb.append("# ").append(line).append('\n');
                    }
                }
                // Strips "section." from the key; "aim.charge.range" has section "aim.charge"
                // (last dot) and leaf "range", which load rejoins to the same key.
                String leaf = section == null ? entry.key : entry.key.substring(section.length() + 1);
                sb.append(leaf).append(" = ").append(format(entry.value)).append('\n');
            }
            return sb.toString();
        }

        private void set(String key, Object value) {
            // Unknown keys are ignored without a save; a known key rewrites the whole file on
            // every set.
            Entry entry = entries.get(key);
            if (entry != null) {
                entry.value = value;
                save();
            }
        }

        /**
         * Marks the spec loaded even when reading fails; a file that cannot be read is left as it
         * is. A missing file is written out with the defaults.
         */
        private void load(Path path) {
            this.path = path;
            this.loaded = true;
            // A missing file is not an error: defaults are written and nothing is parsed.
            if (!Files.exists(path)) {
                save();
                return;
            }
            String currentSection = null;
            try {
                for (String rawLine : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                    String line = rawLine.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    // "[]" yields an empty section, which the key join below treats as top level.
                    if (line.startsWith("[") && line.endsWith("]")) {
                        currentSection = line.substring(1, line.length() - 1).trim();
                        continue;
                    }
                    int eq = line.indexOf('=');
                    // Skips lines with no '=' and lines that start with one, which have no key.
                    if (eq <= 0) {
                        continue;
                    }
                    String key = line.substring(0, eq).trim();
                    String rawValue = line.substring(eq + 1).trim();
                    // Under [aim], "range = 5" maps to "aim.range"; keys with no entry are dropped
                    // and vanish from the file at the next save.
                    String fullKey = currentSection == null || currentSection.isEmpty() ? key : currentSection + "." + key;
                    Entry entry = entries.get(fullKey);
                    if (entry != null) {
                        entry.value = parse(rawValue, entry);
                    }
                }
            } catch (IOException ignored) {
                return;
            }
            // Saving after a read rewrites the file in canonical form, restoring comments and
            // replacing rejected values with the kept ones.
            save();
        }

        private void save() {
            try {
                // Write errors are swallowed, so in-memory values stay set even when the file is
                // not updated.
                Files.createDirectories(path.getParent());
                Files.writeString(path, toToml(), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
            }
        }

        // Out-of-range or unparsable values keep the entry's current value
        private static Object parse(String rawValue, Entry entry) {
            Object parsed;
            // Booleans match in any case; "TRUE" is stored as true.
            if ("true".equalsIgnoreCase(rawValue) || "false".equalsIgnoreCase(rawValue)) {
                parsed = Boolean.parseBoolean(rawValue.toLowerCase(Locale.ROOT));
            } else if (rawValue.matches("-?\\d+")) {
                try {
                    parsed = Integer.parseInt(rawValue);
                } catch (NumberFormatException ignored) {
                    return entry.value;
                }
            } else {
                // Everything else is tried as a double, so "1e3" gives 1000.0 and "abc" keeps the
                // current value.
                try {
                    parsed = Double.parseDouble(rawValue);
                } catch (NumberFormatException ignored) {
                    return entry.value;
                }
            }
            if (entry.range == null) {
                return parsed;
            }
            // Bounds are inclusive; with range 1..10, "10" is accepted and "12" keeps the current
            // value.
            if (parsed instanceof Integer i) {
                return i >= entry.range.min && i <= entry.range.max ? i : entry.value;
            }
            if (parsed instanceof Double d) {
                return d >= entry.range.min && d <= entry.range.max ? d : entry.value;
            }
            // A Boolean on a ranged entry is returned unchecked.
            return parsed;
        }

        private static String sectionOf(String key) {
            int dot = key.lastIndexOf('.');
            return dot < 0 ? null : key.substring(0, dot);
        }

        private static String format(Object value) {
            // Doubles print with a decimal point, such as "2.0", so they fail the integer pattern
            // on reload and parse back as Double.
            if (value instanceof Double d) {
                return String.valueOf(d);
            }
            return String.valueOf(value);
        }
    }

    /**
     * Only value changes after definition; the rest is fixed by add.
     */
    private static final class Entry {
        private final String key;
        private final String comment;
        private final String translation;
        private final Range range;
        private Object value;

        private Entry(String key, Object value, String comment, String translation, Range range) {
            this.key = key;
            this.value = value;
            this.comment = comment;
            this.translation = translation;
            this.range = range;
        }
    }

    /**
     * Bounds are doubles, so int ranges compare after widening.
     */
    private record Range(double min, double max) {
    }
}
