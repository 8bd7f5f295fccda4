/*
 * Checks how the mod rewrites its config file on startup. Each test writes a file, runs the loader
 * in a separate JVM on that folder, and reads the file back after the process exits. A file
 * without configVersion is migrated to version 6, while a version 6 file keeps its values.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.Reader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.Test;

/** Starts the mod in a fresh JVM on a given config file, as the start command does. */
class RestartTest {
    private static Properties startOn(String name, String config) throws Exception {
        Path dir = Path.of("target", name);
        // Each test uses its own folder under target, so runs do not share a file.
        Files.createDirectories(dir.resolve("config"));
        Path file = dir.resolve("config/fentario_mining_tools.properties");
        Files.writeString(file, config);
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Passes on this JVM's -javaagent arguments so any agents also run in the child.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-javaagent:")).forEach(command::add);
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), FabricLoaderImpl.class.getName(), dir.toString()));
        // Output goes to start.log in the folder, so the child never waits on an unread pipe, and
        // a failed start leaves a log behind.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(dir.resolve("start.log").toFile()).start();
        // A nonzero exit fails the test before the file is read.
        assertEquals(0, process.waitFor());
        Properties saved = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            saved.load(reader);
        }
        return saved;
    }

    @Test
    void anOldFileIsMigratedToVersion6() throws Exception {
        Properties saved = startOn("restart-old", "ancientDebrisDetectionRange=8\nabyssalBedrockDurabilityCost=300\n"
                + "giantTreeAxeBulkSpeedDivisor=10\ngiantTreeAxeBulkDurabilityMultiplier=2\ngiantTreeAxeBulkSpeedMultiplier=3\n");
        // Migration replaces range 8 with 6, cost 300 with 500, divisor 10 with 30 and multiplier
        // 2 with 1. It also drops the speed multiplier and adds searchOutlineWidth at 2.
        assertEquals("6", saved.getProperty("configVersion"));
        assertEquals("6", saved.getProperty("ancientDebrisDetectionRange"));
        assertEquals("500", saved.getProperty("abyssalBedrockDurabilityCost"));
        assertEquals("30", saved.getProperty("giantTreeAxeBulkSpeedDivisor"));
        assertEquals("1", saved.getProperty("giantTreeAxeBulkDurabilityMultiplier"));
        assertFalse(saved.containsKey("giantTreeAxeBulkSpeedMultiplier"));
        assertFalse(saved.containsKey("showSearchParticles"));
        assertEquals("2", saved.getProperty("searchOutlineWidth"));
    }

    @Test
    void aVersion6FileKeepsItsValues() throws Exception {
        Properties saved = startOn("restart-v6", "configVersion=6\nancientDebrisDetectionRange=8\nabyssalBedrockDurabilityCost=300\n"
                + "giantTreeAxeBulkSpeedDivisor=10\ngiantTreeAxeBulkDurabilityMultiplier=2\n");
        assertEquals("6", saved.getProperty("configVersion"));
        // With configVersion=6 already present, the same values survive unchanged.
        assertEquals("8", saved.getProperty("ancientDebrisDetectionRange"));
        assertEquals("300", saved.getProperty("abyssalBedrockDurabilityCost"));
        assertEquals("10", saved.getProperty("giantTreeAxeBulkSpeedDivisor"));
        assertEquals("2", saved.getProperty("giantTreeAxeBulkDurabilityMultiplier"));
    }
}
