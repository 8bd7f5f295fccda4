package net.minecraft;

/** Stand-in for Minecraft's PillarBlock: a block with an AXIS. */
public class class_2465 extends class_2248 {
    public static final class_2769<class_2350.class_2351> field_11459 = new class_2769<>("axis", class_2350.class_2351.field_11052);

    public class_2465() {
        super(2.0F, field_11459);
    }
}
