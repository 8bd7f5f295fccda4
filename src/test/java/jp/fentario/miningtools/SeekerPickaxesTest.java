/*
 * Checks the mining speed of the two seeker pickaxes through ModTest's helpers. It flips config
 * settings between checks to show that each fast-mining case switches off by its own setting, and
 * also under the tool's enable switch and the mod-wide switch.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1799;
import net.minecraft.class_2246;

import org.junit.jupiter.api.Test;

class SeekerPickaxesTest extends ModTest {
    @Test
    void theDebrisSeekerIsFastOnDebrisBasaltAndBlackstoneEachBehindItsSetting() {
        // Efficiency 5 is the base stack for every check below. Raising it to 7 on the same block
        // goes from 102 to 110, so a change in how efficiency adds speed shows up here.
        class_1799 seeker = efficiency(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE, 5);
        assertEquals(102.0F, speed(seeker, class_2246.field_22109));
        assertEquals(110.0F, speed(efficiency(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE, 7), class_2246.field_22109));
        assertEquals(71.0F, speed(seeker, class_2246.field_22091));
        assertEquals(71.0F, speed(seeker, class_2246.field_23869));
        // 1.0F equals what class_1792's default speed method returns, the value an item gives when
        // it adds no speed of its own.
        assertEquals(1.0F, speed(seeker, class_2246.field_10540));

        set("ancientDebrisFastAncientDebrisEnabled", false);
        set("ancientDebrisFastBasaltEnabled", false);
        assertEquals(1.0F, speed(seeker, class_2246.field_22109));
        assertEquals(1.0F, speed(seeker, class_2246.field_22091));
        // field_23869 keeps 71 after the other two settings are off, so each block answers only to
        // its own setting.
        assertEquals(71.0F, speed(seeker, class_2246.field_23869));
        set("ancientDebrisFastBlackstoneEnabled", false);
        assertEquals(1.0F, speed(seeker, class_2246.field_23869));
        restoreSettings();

        set("ancientDebrisSeekerPickaxeEnabled", false);
        assertEquals(1.0F, speed(seeker, class_2246.field_22109));
        restoreSettings();
        set("enableMiningTools", false);
        assertEquals(1.0F, speed(seeker, class_2246.field_22109));
    }

    @Test
    void theOreSeekerIsFastOnOresOnlyWithItsSetting() {
        class_1799 seeker = efficiency(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE, 5);
        // Ore fast mining is off by default, which the settings page also shows, so the ore seeker
        // starts at the default speed.
        assertEquals(1.0F, speed(seeker, class_2246.field_10442));
        set("oreVeinFastMiningEnabled", true);
        assertEquals(82.0F, speed(seeker, class_2246.field_10442));
        assertEquals(96.0F, speed(efficiency(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE, 7), class_2246.field_10213));
        // field_28888 stays at 1.0 with the setting on, so it is outside the blocks this setting
        // speeds up.
        assertEquals(1.0F, speed(seeker, class_2246.field_28888));
    }
}
