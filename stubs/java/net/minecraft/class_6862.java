package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's TagKey: the values the tag holds. */
public record class_6862<T>(Set<T> values) {
}
