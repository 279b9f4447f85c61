// Stand-in for Minecraft's AttributeModifier (class_1322) and its Operation (class_1323).
package net.minecraft;

public record class_1322(class_2960 id, double amount, class_1323 operation) {
    public enum class_1323 {
        /**
         * Only adding here; Minecraft also has the two multiplying operations.
         */
        field_6328 // ADD_VALUE
    }
}
