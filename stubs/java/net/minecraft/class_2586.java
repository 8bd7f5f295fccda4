package net.minecraft;

/** Stand-in for Minecraft's BlockEntity; the stand-in worlds hold none. */
public class class_2586 {
}
