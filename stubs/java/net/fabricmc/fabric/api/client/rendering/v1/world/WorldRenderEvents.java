package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Fabric API's WorldRenderEvents: END_MAIN, fired as a frame is drawn. */
public final class WorldRenderEvents {
    public static final Event<EndMain> END_MAIN = new Event<>(listeners -> context -> listeners.forEach(listener -> listener.endMain(context)));

    @FunctionalInterface
    public interface EndMain {
        void endMain(WorldRenderContext context);
    }
}
