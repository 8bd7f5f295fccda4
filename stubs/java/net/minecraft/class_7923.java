package net.minecraft;

/** Stand-in for Minecraft's Registries: ITEM and RECIPE_SERIALIZER. */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>();
}
