package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's World: blocks by position (air where nothing was put), a time in ticks,
 * its dimension's key, client or server, and the stacks dropped in it. It holds no block entities.
 */
public class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = class_5321.of("dimension", "overworld");
    public static final class_5321<class_1937> field_25180 = class_5321.of("dimension", "the_nether");
    public static final class_5321<class_1937> field_25181 = class_5321.of("dimension", "the_end");

    private final class_5321<class_1937> key;
    private final boolean client;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1799> drops = new ArrayList<>();
    public long time;

    public class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.client = client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_8608() {
        return client;
    }

    public long method_75260() {
        return time;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return null;
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        blocks.put(pos.method_10062(), state);
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        class_2680 old = blocks.remove(pos);
        return old != null && !old.method_26215();
    }

    /** Sounds are not played here. */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** World events (particles and sounds) are not shown here. */
    public void method_8444(class_1657 source, int eventId, class_2338 pos, int data) {
    }
}
