package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's CraftingRecipeInput: a grid of stacks, row by row. */
public final class class_9694 {
    private final int width;
    private final int height;
    private final List<class_1799> stacks;

    /**
     * The grid is kept untrimmed; the game's input trims empty edges.
     */
    public class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    public int method_59991() {
        return width;
    }

    public int method_59992() {
        return height;
    }

    public int method_59983() {
        return stacks.size();
    }

    public class_1799 method_59984(int slot) {
        return stacks.get(slot);
    }
}
