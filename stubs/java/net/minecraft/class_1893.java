package net.minecraft;

/** Stand-in for Minecraft's Enchantments: the keys the mod reads. */
public final class class_1893 {
    public static final class_5321<class_1887> field_9131 = class_5321.of("enchantment", "efficiency");
    public static final class_5321<class_1887> field_9119 = class_5321.of("enchantment", "unbreaking");
}
