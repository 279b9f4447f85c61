// Stand-in for Fabric API's DefaultItemComponentEvents: MODIFY lets mods change the items' default components.
// fire() is what Fabric API does at each start: each item's components are rebuilt from the ones it is made
// with, through the listeners.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context ->
            listeners.forEach(listener -> listener.modify(context)));

    private DefaultItemComponentEvents() {
    }

    public static void fire() {
        class_1802.ALL.forEach(item -> item.components = item.base);
        MODIFY.invoker().modify((item, consumer) -> {
            class_9323.class_9324 builder = item.components.toBuilder();
            consumer.accept(builder);
            item.components = builder.method_57838();
        });
    }

    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    public interface ModifyContext {
        void modify(class_1792 item, Consumer<class_9323.class_9324> builder);
    }
}
