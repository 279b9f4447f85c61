// Stand-in for Minecraft's DataComponentType (class_9331): the key of one typed item component.
package net.minecraft;

public record class_9331<T>(String name) {
}
