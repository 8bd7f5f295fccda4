package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Stand-in for Fabric Loader: the start. The mixin configs are applied by the agent before this
 * runs (see launch.MixinAgent); the start creates and calls the mod's main entrypoints, then its
 * client ones, and keeps the modmenu ones for Mod Menu. Run it with the game folder as argument.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir = Path.of("");
    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private boolean started;

    public static void main(String[] args) throws Exception {
        INSTANCE.start(Path.of(args.length > 0 ? args[0] : ""));
    }

    /** The mod's fabric.mod.json, read from the class path. */
    public static JsonObject readModJson() throws IOException {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Starts the mod in the given game folder, once per JVM. */
    public synchronized void start(Path gameDir) throws Exception {
        if (started) {
            return;
        }
        started = true;
        this.gameDir = gameDir;
        JsonObject mod = readModJson();
        System.out.println("Starting " + mod.get("id").getAsString() + " " + mod.get("version").getAsString() + " in " + gameDir.toAbsolutePath());
        JsonObject declared = mod.getAsJsonObject("entrypoints");
        for (String key : List.of("main", "client", "modmenu")) {
            List<Object> created = new ArrayList<>();
            JsonArray names = declared.has(key) ? declared.getAsJsonArray(key) : new JsonArray();
            for (JsonElement name : names) {
                Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
                if (key.equals("main")) {
                    ((ModInitializer) entrypoint).onInitialize();
                } else if (key.equals("client")) {
                    ((ClientModInitializer) entrypoint).onInitializeClient();
                }
                created.add(entrypoint);
                System.out.println((key.equals("modmenu") ? "kept " : "called ") + key + " entrypoint " + name.getAsString());
            }
            entrypoints.put(key, created);
        }
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }
}
