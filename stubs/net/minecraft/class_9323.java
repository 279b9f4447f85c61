// Stand-in for Minecraft's DataComponentMap (class_9323) and its Builder (class_9324).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9323 {
    public static final class_9323 EMPTY = new class_9323(Map.of());

    private final Map<class_9331<?>, Object> values;

    private class_9323(Map<class_9331<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    public class_9324 toBuilder() {
        class_9324 builder = new class_9324();
        builder.values.putAll(values);
        return builder;
    }

    public static final class class_9324 {
        private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

        /**
         * A null value is stored and later makes method_57838 throw; Minecraft's builder removes
         * the component instead.
         */
        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            values.put(type, value);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(Map.copyOf(values));
        }
    }
}
