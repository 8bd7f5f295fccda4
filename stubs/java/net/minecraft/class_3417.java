package net.minecraft;

/** Stand-in for Minecraft's SoundEvents: the axe strip sound and two chimes. */
public final class class_3417 {
    public static final class_3414 field_14675 = new class_3414();
    public static final class_3414 field_26980 = new class_3414();
    public static final class_3414 field_43154 = new class_3414();
}
