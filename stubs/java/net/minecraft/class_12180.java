package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's gizmo drawer: keeps each box drawn around a block in this frame. */
public record class_12180(class_2338 pos, float inset, class_12179 style) {
    public static final List<class_12180> DRAWN = new ArrayList<>();

    public static class_12180 method_75549(class_2338 pos, float inset, class_12179 style) {
        class_12180 box = new class_12180(pos, inset, style);
        DRAWN.add(box);
        return box;
    }

    /** Always drawn on top. */
    public class_12180 method_75533() {
        return this;
    }

    /** Stays for the given number of ticks. */
    public class_12180 method_75851(int ticks) {
        return this;
    }
}
