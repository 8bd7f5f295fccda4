package net.minecraft;

/** Stand-in for Minecraft's Enchantment. */
public class class_1887 {
}
