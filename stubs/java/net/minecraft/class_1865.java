package net.minecraft;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft's RecipeSerializer: creates a recipe from its JSON file. */
public interface class_1865<T> {
    T read(JsonObject json);
}
