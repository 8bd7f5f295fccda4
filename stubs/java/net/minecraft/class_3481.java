package net.minecraft;

/** Stand-in for Minecraft's BlockTags: LOGS and LEAVES. */
public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = new class_6862<>(class_2246.LOGS);
    public static final class_6862<class_2248> field_15503 = new class_6862<>(class_2246.LEAVES);
}
