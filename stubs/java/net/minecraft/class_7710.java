package net.minecraft;

/** Stand-in for Minecraft's CraftingRecipeCategory: the category the mod's recipes name. */
public enum class_7710 {
    MISC
}
