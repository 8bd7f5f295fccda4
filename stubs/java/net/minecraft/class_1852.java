package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.function.Function;

/** Stand-in for Minecraft's SpecialCraftingRecipe and its serializer. */
public abstract class class_1852 {
    public class_1852(class_7710 category) {
    }

    public abstract boolean method_8115(class_9694 input, class_1937 world);

    public abstract class_1799 method_8116(class_9694 input, class_7225.class_7874 registries);

    public abstract class_1865<? extends class_1852> method_8119();

    /** Makes a recipe from its category alone, as the game's special recipe serializer does. */
    public static class class_1866<T extends class_1852> implements class_1865<T> {
        private final Function<class_7710, T> factory;

        public class_1866(Function<class_7710, T> factory) {
            this.factory = factory;
        }

        @Override
        public T read(JsonObject json) {
            return factory.apply(class_7710.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)));
        }
    }
}
