// Stand-in for Minecraft's ItemStack (class_1799): an item, read through its components.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public <T> T method_58694(class_9331<? extends T> type) {
        // Ignores per-stack component changes, which Minecraft's stacks carry.
        return item == null ? null : item.components.get(type);
    }

    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T value = method_58694(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return method_58694(type) != null;
    }
}
