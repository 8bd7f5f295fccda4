package net.minecraft;

/** Stand-in for Minecraft's EquipmentSlot. */
public enum class_1304 {
}
