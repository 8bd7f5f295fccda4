package net.minecraft;

/** Stand-in for Minecraft's debug gizmo style: a colour and a line width. */
public record class_12179(int color, float width) {
    public static class_12179 method_75536(int color, float width) {
        return new class_12179(color, width);
    }
}
