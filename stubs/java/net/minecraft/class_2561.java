package net.minecraft;

/** Stand-in for Minecraft's Text: literal text only. */
public final class class_2561 {
    /**
     * A bare string, with no style or siblings.
     */
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    public String getString() {
        return string;
    }
}
