package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_9694;

/**
 * Stand-in for Minecraft's server: its players, its three worlds, the recipes it loaded from
 * every data/<namespace>/recipe/*.json on the class path, and its tick.
 */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final List<class_1852> recipes = new ArrayList<>();

    public MinecraftServer() throws Exception {
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(key));
        }
        for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            try (Stream<Path> files = Files.walk(Path.of(uri))) {
                // Any .json file under a folder named recipe loads, at any depth, in path order,
                // with no data pack overrides.
                for (Path file : files.filter(f -> f.getParent().getFileName().toString().equals("recipe") && f.toString().endsWith(".json")).sorted().toList()) {
                    recipes.add(readRecipe(file));
                }
            }
        }
    }

    /** Creates a recipe through the serializer registered under its type. */
    private static class_1852 readRecipe(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            // An unregistered type throws NullPointerException here; the game logs the error and
            // skips the recipe.
            return (class_1852) class_7923.field_41189.get(class_2960.method_60654(json.get("type").getAsString())).read(json);
        }
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** One tick: every world's time advances, then END_SERVER_TICK fires. */
    public void tick() {
        // Only world time advances; nothing else in a world is ticked.
        worlds.values().forEach(world -> world.time++);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** The result of the first recipe that matches the grid, else an empty stack. */
    public class_1799 craft(class_9694 input) {
        class_3218 world = method_3847(class_1937.field_25179);
        for (class_1852 recipe : recipes) {
            if (recipe.method_8115(input, world)) {
                // The game passes its registry lookup here; this passes null.
                return recipe.method_8116(input, null);
            }
        }
        return class_1799.field_8037;
    }
}
