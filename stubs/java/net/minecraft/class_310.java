package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

/** Stand-in for Minecraft's MinecraftClient: the client player, its world and the open screen. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen in a window 427 by 240 scaled pixels in size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    /** Draws a frame: the gizmos drawn are those of this frame alone. */
    public void render() {
        class_12180.DRAWN.clear();
        WorldRenderEvents.END_MAIN.invoker().endMain(null);
    }
}
