package net.minecraft;

/** Stand-in for Minecraft's Properties: leaf DISTANCE (1..7, default 7) and PERSISTENT. */
public final class class_2741 {
    public static final class_2769<Integer> field_12541 = new class_2769<>("distance", 7);
    public static final class_2769<Boolean> field_12514 = new class_2769<>("persistent", false);
}
