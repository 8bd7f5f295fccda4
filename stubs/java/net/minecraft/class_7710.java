package net.minecraft;

/** Stand-in for Minecraft's CraftingRecipeCategory. */
public enum class_7710 {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC
}
