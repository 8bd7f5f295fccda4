package net.minecraft;

/** Stand-in for Minecraft's SoundCategory: BLOCKS and PLAYERS. */
public enum class_3419 {
    field_15245,
    field_15248
}
