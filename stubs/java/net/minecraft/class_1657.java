package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's PlayerEntity: creative mode and the messages sent to the player. */
public class class_1657 extends class_1309 {
    public boolean creative;
    public final List<Message> messages = new ArrayList<>();

    public boolean method_68878() {
        return creative;
    }

    public void method_7353(class_2561 text, boolean overlay) {
        messages.add(new Message(text.getString(), overlay));
    }

    /** A message as the player saw it; overlay means above the hotbar. */
    public record Message(String text, boolean overlay) {
    }
}
