package jp.fentario.miningtools;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod once per JVM through the stand-in loader, in a game folder under target/, and
 * plays the game's part: a fresh server for each test, players holding stacks, mining and ticks.
 * Settings changed through set(...) are put back after each test.
 */
abstract class ModTest {
    static final Path GAME_DIR = Path.of("target", "game");
    static final Path CONFIG_FILE = GAME_DIR.resolve("config/fentario_mining_tools.properties");
    private static final Map<String, Runnable> RESTORE = new LinkedHashMap<>();
    private static boolean started;

    MinecraftServer server;
    class_3218 overworld;
    class_3218 end;

    @BeforeAll
    static void startMod() throws Exception {
        if (!started) {
            started = true;
            Files.deleteIfExists(CONFIG_FILE);
            FabricLoaderImpl.INSTANCE.start(GAME_DIR);
        }
    }

    @BeforeEach
    void startServer() throws Exception {
        server = new MinecraftServer();
        overworld = server.method_3847(class_1937.field_25179);
        end = server.method_3847(class_1937.field_25181);
    }

    @AfterEach
    void restoreSettings() {
        RESTORE.values().forEach(Runnable::run);
        RESTORE.clear();
    }

    static void set(String key, boolean value) {
        boolean old = FentarioMiningToolsMod.getConfigBoolean(key, false);
        RESTORE.putIfAbsent(key, () -> FentarioMiningToolsMod.setConfigBoolean(key, old));
        FentarioMiningToolsMod.setConfigBoolean(key, value);
    }

    static void set(String key, int value) {
        int old = FentarioMiningToolsMod.getConfigInt(key, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        RESTORE.putIfAbsent(key, () -> FentarioMiningToolsMod.setConfigInt(key, old, Integer.MIN_VALUE, Integer.MAX_VALUE));
        FentarioMiningToolsMod.setConfigInt(key, value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    static class_1799 stack(class_1792 item, int damage) {
        class_1799 stack = new class_1799(item);
        stack.method_7974(damage);
        return stack;
    }

    static class_1799 enchanted(class_1792 item, class_5321<class_1887> enchantment, int level) {
        class_1799 stack = new class_1799(item);
        stack.method_7978(new class_6880<>(enchantment), level);
        return stack;
    }

    static class_1799 efficiency(class_1792 item, int level) {
        return enchanted(item, class_1893.field_9131, level);
    }

    /** The mining speed the held item gives for a block's default state. */
    static float speed(class_1799 stack, class_2248 block) {
        return stack.method_7909().method_58404(stack, block.method_9564());
    }

    /** A player on the server, at the given position, holding the stack. */
    class_3222 player(class_1799 held, class_2338 pos) {
        class_3222 player = new class_3222();
        player.mainHand = held;
        player.pos = pos;
        server.method_3760().players.put(player.method_5667(), player);
        return player;
    }

    /** Breaks a block as the game does: removes it, then tells the held item. */
    static void mine(class_1657 player, class_1937 world, class_2338 pos) {
        var state = world.method_8320(pos);
        world.method_8650(pos, false);
        player.method_6047().method_7909().method_7879(player.method_6047(), world, state, pos, player);
    }

    static String lastMessage(class_1657 player) {
        List<class_1657.Message> messages = player.messages;
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).text();
    }
}
