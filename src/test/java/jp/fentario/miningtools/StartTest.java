/*
 * Checks what the mod's start produced. It covers the config file's entry count and some defaults,
 * each tool in the item registry under its id, and the tools tab under the enable switches. It
 * also checks that holding the abyssal pickaxe changes bedrock's breaking progress.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest extends ModTest {
    /**
     * Each call makes new entries and runs the tab event's listeners in registration order. The
     * list therefore shows the mod's current choices at event time, so calls after set() reflect
     * the new settings.
     */
    private static List<class_1792> toolsTab() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        return entries.items;
    }

    @Test
    void startRegistersTheToolsWritesTheConfigAndAppliesTheMixin() throws Exception {
        Properties config = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
            config.load(reader);
        }
        // The 30 keys include configVersion. Properties keeps every value as a string, so the
        // checks compare strings.
        assertEquals(30, config.size());
        assertEquals("6", config.getProperty("configVersion"));
        assertEquals("500", config.getProperty("abyssalBedrockDurabilityCost"));
        assertEquals("6", config.getProperty("ancientDebrisDetectionRange"));
        assertEquals("false", config.getProperty("enableBedrockRecipe"));

        List<class_1792> tools = List.of(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE,
                FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE, FentarioMiningToolsMod.GIANT_TREE_AXE, FentarioMiningToolsMod.END_PIERCER_PICKAXE);
        // assertSame proves that the registry holds the very instance in the static field, not
        // just an equal one.
        assertSame(tools.get(0), class_7923.field_41178.get(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE_ID));
        assertSame(tools.get(1), class_7923.field_41178.get(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE_ID));
        assertSame(tools.get(2), class_7923.field_41178.get(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE_ID));
        assertSame(tools.get(3), class_7923.field_41178.get(FentarioMiningToolsMod.GIANT_TREE_AXE_ID));
        assertSame(tools.get(4), class_7923.field_41178.get(FentarioMiningToolsMod.END_PIERCER_PICKAXE_ID));

        assertEquals(tools, toolsTab());
        set("giantTreeAxeEnabled", false);
        // Disabling one tool removes only that entry and keeps the others in their order.
        assertEquals(List.of(tools.get(0), tools.get(1), tools.get(2), tools.get(4)), toolsTab());
        set("enableMiningTools", false);
        assertEquals(List.of(), toolsTab());
        // enableMiningTools must be back on before the bedrock check, or the pickaxe could give
        // the same 0.0F as a plain stack.
        restoreSettings();

        class_2338 pos = new class_2338(0, 5, 0);
        var bedrock = class_2246.field_9987.method_9564();
        class_3222 plain = player(new class_1799(class_2246.field_28888.method_8389()), pos);
        // The state, world and position are the same in both calls; only the held stack differs.
        // The change from 0.0F to 0.01F is therefore the tool's effect on this call.
        assertEquals(0.0F, bedrock.method_26165(plain, overworld, pos));
        class_3222 holder = player(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE), pos);
        assertEquals(0.01F, bedrock.method_26165(holder, overworld, pos));
    }
}
