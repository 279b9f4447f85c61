// Stand-in for Minecraft's SwingAnimation component (class_12126): its type and length in ticks.
package net.minecraft;

public record class_12126(class_12122 type, int duration) {
}
