// Stand-in for Minecraft's SwingAnimationType (class_12122): only the spear's stab.
package net.minecraft;

public enum class_12122 {
    field_63400 // STAB
}
