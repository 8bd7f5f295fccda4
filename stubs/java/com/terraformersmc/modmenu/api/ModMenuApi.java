package com.terraformersmc.modmenu.api;

/** Stand-in for Mod Menu's entrypoint interface. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
