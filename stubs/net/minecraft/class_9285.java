// Stand-in for Minecraft's ItemAttributeModifiers (class_9285): the modifiers an item adds while held.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_9285(List<Entry> modifiers) {
    public static Builder method_57480() {
        return new Builder();
    }

    /** The attribute's value for a holder whose base value is {@code base}: every ADD_VALUE modifier added. */
    public double apply(class_1320 attribute, double base) {
        double value = base;
        for (Entry entry : modifiers) {
            if (entry.attribute() == attribute && entry.modifier().operation() == class_1322.class_1323.field_6328) {
                value += entry.modifier().amount();
            }
        }
        return value;
    }

    public record Entry(class_1320 attribute, class_1322 modifier, class_9274 slot) {
    }

    public static final class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder method_57487(class_1320 attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() {
            return new class_9285(List.copyOf(entries));
        }
    }
}
