package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity: a uuid, a block position and whether it sneaks. */
public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public class_2338 pos = new class_2338(0, 64, 0);
    public boolean sneaking;

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_2338 method_24515() {
        return pos;
    }

    public int method_31477() {
        return pos.method_10263();
    }

    public int method_31478() {
        return pos.method_10264();
    }

    public int method_31479() {
        return pos.method_10260();
    }
}
