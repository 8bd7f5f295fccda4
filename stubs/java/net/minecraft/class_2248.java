package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Block: its default state, its item and its drops. */
public class class_2248 extends class_4970 {
    private final class_2680 defaultState;
    private class_1792 item;

    public class_2248(float hardness, class_2769<?>... properties) {
        super(hardness);
        Map<class_2769<?>, Object> values = new HashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.defaultValue());
        }
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        if (item == null) {
            item = new class_1792(new class_1792.class_1793());
        }
        return item;
    }

    /** Drops the block's own item into the world. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        world.drops.add(new class_1799(state.method_26204().method_8389()));
    }

    /** A number that tells states apart. */
    public static int method_9507(class_2680 state) {
        return state.hashCode();
    }
}
