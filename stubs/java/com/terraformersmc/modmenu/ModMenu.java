package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/** Stand-in for Mod Menu's settings button: opens a mod's settings screen over the open screen. */
public final class ModMenu {
    private ModMenu() {
    }

    public static void openConfigScreen() {
        class_310 client = class_310.method_1551();
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
    }
}
