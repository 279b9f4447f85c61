// Stand-in for Minecraft's Player (class_1657): creative mode and the chat messages shown to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<String> messages = new ArrayList<>();
    public boolean creative;

    public class_1657(class_1937 level, int id, class_243 pos) {
        super(level, id, pos);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // The overlay flag is ignored; Minecraft shows overlay text above the hotbar, not in chat.
        messages.add(message.getString());
    }
}
