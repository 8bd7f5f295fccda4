/*
 * Registers both outline renderers at the end of main world rendering, so each one re-checks its
 * own conditions on every frame.
 */
package jp.fentario.miningtools.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public final class FentarioMiningToolsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The render context is ignored because both renderers fetch the client themselves.
        WorldRenderEvents.END_MAIN.register(context -> AncientDebrisOutlineGizmoRenderer.render());
        WorldRenderEvents.END_MAIN.register(context -> OreVeinOutlineGizmoRenderer.render());
    }
}
