package net.fabricmc.fabric.api.client.rendering.v1.world;

/** Stand-in for Fabric API's WorldRenderContext. */
public interface WorldRenderContext {
}
