package net.minecraft;

/** Stand-in for Minecraft's ItemGroups: the Tools tab's key. */
public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.of("item_group", "tools_and_utilities");
}
