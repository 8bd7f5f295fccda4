package net.minecraft;

/** Stand-in for Minecraft's Property: a name and the value a block's default state holds. */
public record class_2769<T>(String name, T defaultValue) {
}
