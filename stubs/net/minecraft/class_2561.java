// Stand-in for Minecraft's Component (class_2561): chat text. The stand-in loads no language files,
// so a translatable text shows its fallback.
package net.minecraft;

public class class_2561 {
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_48321(String key, String fallback) {
        return new class_2561(fallback);
    }

    /** The stand-in shows no colours. */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public String getString() {
        return text;
    }
}
