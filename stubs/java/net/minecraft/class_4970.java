package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's AbstractBlock: its hardness, -1 for an unbreakable block. */
public abstract class class_4970 {
    final float hardness;

    protected class_4970(float hardness) {
        this.hardness = hardness;
    }

    /** Stand-in for AbstractBlockState: a block with its property values; the mixin's target. */
    public abstract static class class_4971 {
        private final class_2248 block;
        private final Map<class_2769<?>, Object> values;

        protected class_4971(class_2248 block, Map<class_2769<?>, Object> values) {
            this.block = block;
            this.values = Map.copyOf(values);
        }

        public class_2248 method_26204() {
            return block;
        }

        public boolean method_27852(class_2248 other) {
            return block == other;
        }

        public boolean method_26164(class_6862<class_2248> tag) {
            return tag.values().contains(block);
        }

        public boolean method_26215() {
            return block == class_2246.field_10124;
        }

        public boolean method_28498(class_2769<?> property) {
            return values.containsKey(property);
        }

        /**
         * A property the state lacks gives null here; the game throws.
         */
        @SuppressWarnings("unchecked")
        public <T> T method_11654(class_2769<T> property) {
            return (T) values.get(property);
        }

        /**
         * The game throws for a missing property; this adds it.
         */
        public <T> class_2680 method_11657(class_2769<T> property, T value) {
            Map<class_2769<?>, Object> changed = new HashMap<>(values);
            changed.put(property, value);
            return new class_2680(block, changed);
        }

        /**
         * The share of the block broken per tick: 0 for an unbreakable block, otherwise the
         * main-hand stack's mining speed divided by the hardness and by 30.
         */
        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            if (block.hardness == -1.0F) {
                return 0.0F;
            }
            // Divides by 30 even without the right tool, where the game uses 100, and skips
            // enchantment and effect bonuses.
            class_1799 stack = player.method_6047();
            float speed = stack.method_7960() ? 1.0F : stack.method_7909().method_58404(stack, (class_2680) this);
            return speed / block.hardness / 30.0F;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof class_4971 state && state.block == block && state.values.equals(values);
        }

        @Override
        public int hashCode() {
            return block.hashCode() * 31 + values.hashCode();
        }
    }
}
