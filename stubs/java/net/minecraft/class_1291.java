package net.minecraft;

/** Stand-in for Minecraft's StatusEffect. */
public class class_1291 {
}
