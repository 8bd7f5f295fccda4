package net.minecraft;

/** Stand-in for Minecraft's StatusEffects: the six beacon effects. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = of("speed");
    public static final class_6880<class_1291> field_5917 = of("haste");
    public static final class_6880<class_1291> field_5907 = of("resistance");
    public static final class_6880<class_1291> field_5913 = of("jump_boost");
    public static final class_6880<class_1291> field_5910 = of("strength");
    public static final class_6880<class_1291> field_5924 = of("regeneration");

    /**
     * Makes each entry from its id alone, whereas Minecraft registers each effect.
     */
    private static class_6880<class_1291> of(String id) {
        return new class_6880<>(class_5321.of("mob_effect", id));
    }
}
