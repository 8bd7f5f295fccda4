/*
 * Checks the Abyssal Piercer pickaxe's bedrock breaking and its obsidian and deepslate speeds
 * against the mod's settings. bedrockShare reads the break share that bedrock gives a player
 * standing on it. breakBedrock places bedrock and mines it through mine, then returns the held
 * stack so its damage can be read. Values changed with set stay in force until restoreSettings
 * runs, either mid-test or after each test.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class AbyssalPiercerPickaxeTest extends ModTest {
    /**
     * Each player stands one block above this, at (0, 1, 0).
     */
    private static final class_2338 BEDROCK = new class_2338(0, 0, 0);

    private float bedrockShare(class_1799 held) {
        return class_2246.field_9987.method_9564().method_26165(player(held, BEDROCK.method_10069(0, 1, 0)), overworld, BEDROCK);
    }

    private class_1799 breakBedrock(class_1799 held) {
        class_3222 player = player(held, BEDROCK.method_10069(0, 1, 0));
        // Bedrock is placed first because mine reads the state at the position before clearing it,
        // and hands that state to the item.
        overworld.method_8652(BEDROCK, class_2246.field_9987.method_9564(), 3);
        mine(player, overworld, BEDROCK);
        return held;
    }

    @Test
    void bedrockBreaksAtAShareByEfficiencyAndCostsTheConfiguredDurability() {
        // The share does not grow by a fixed step per Efficiency level. Level 0 gives 0.01, as the
        // next test shows, and level 3 gives 0.019, which is 0.003 per level. The four levels up
        // to 7 add only 0.006 more.
        assertEquals(0.019F, bedrockShare(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 3)), 1e-6);
        assertEquals(0.025F, bedrockShare(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 7)), 1e-6);
        assertEquals(500, breakBedrock(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE)).method_7919());
        // The enchantment given here at level 3 cuts the 500-point cost to 126.
        assertEquals(126, breakBedrock(enchanted(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, class_1893.field_9119, 3)).method_7919());
        // At 2500 damage, breaking is still allowed, and the cost then uses the stack up.
        assertTrue(breakBedrock(stack(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 2500)).method_7960());
    }

    @Test
    void bedrockShareIsZeroWithoutDurabilityBeaconOrTheSetting() {
        assertEquals(0.01F, bedrockShare(stack(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 2500)));
        // One point more, at 2501, drops the share from 0.01 to zero.
        assertEquals(0.0F, bedrockShare(stack(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 2501)));
        set("abyssalBedrockDurabilityCost", 300);
        assertEquals(300, breakBedrock(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE)).method_7919());

        set("abyssalBedrockRequireBeacon", true);
        assertEquals(0.0F, bedrockShare(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE)));
        class_3222 underBeacon = player(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE), BEDROCK.method_10069(0, 1, 0));
        // Giving this effect meets the beacon requirement and brings back the 0.01 share.
        underBeacon.effects.add(class_1294.field_5924);
        assertEquals(0.01F, class_2246.field_9987.method_9564().method_26165(underBeacon, overworld, BEDROCK));
        // Puts back the cost and beacon settings, so only the break switch differs below.
        restoreSettings();

        set("abyssalBedrockBreakEnabled", false);
        assertEquals(0.0F, bedrockShare(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE)));
        // With breaking off, mining bedrock costs 1 damage rather than the bedrock cost.
        assertEquals(1, breakBedrock(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE)).method_7919());
    }

    @Test
    void obsidianAndDeepslateSpeedsFollowTheirSettings() {
        assertEquals(104.0F, speed(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 3), class_2246.field_10540));
        assertEquals(120.0F, speed(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 6), class_2246.field_23152));
        // Deepslate stays at 1.0 until its setting is turned on below, while obsidian is boosted
        // from the start.
        assertEquals(1.0F, speed(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE), class_2246.field_28888));
        set("abyssalFastDeepslateEnabled", true);
        assertEquals(53.0F, speed(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 5), class_2246.field_29029));
        assertEquals(64.0F, speed(efficiency(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE, 8), class_2246.field_28888));
        set("abyssalFastObsidianEnabled", false);
        assertEquals(1.0F, speed(new class_1799(FentarioMiningToolsMod.ABYSSAL_PIERCER_PICKAXE), class_2246.field_10540));
    }
}
