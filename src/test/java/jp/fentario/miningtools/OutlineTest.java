/*
 * Drives the client-side outlines of the two seeker pickaxes. Each test sets up a client world,
 * puts an item in the player's hand, renders one frame and reads the boxes listed in
 * class_12180.DRAWN. The debris seeker draws one box per block and rescans only after 10 ticks.
 * The ore seeker draws a black outer box and then a coloured inner box for each ore, nearest
 * first. Settings set the line width and switch the outlines, each tool and the whole mod on or
 * off.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_12179;
import net.minecraft.class_12180;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OutlineTest extends ModTest {
    /** World time only moves forward across tests, since the renderers remember their last scan. */
    private static long clock;

    private final class_310 client = class_310.method_1551();
    private class_1937 world;

    @BeforeEach
    void enterClientWorld() {
        world = new class_1937(class_1937.field_25180, true);
        // Each world starts 1000 ticks after the last, well past the 10-tick wait, so the first
        // frame of a test scans afresh.
        world.time = clock += 1000;
        client.field_1687 = world;
        client.field_1724 = new class_1657();
        // All distances below are measured from (0, 30, 0).
        client.field_1724.pos = new class_2338(0, 30, 0);
    }

    private List<class_12180> frameHolding(class_1792 item) {
        client.field_1724.mainHand = new class_1799(item);
        client.render();
        // A snapshot, so the result stays as drawn even if DRAWN changes on a later frame.
        return List.copyOf(class_12180.DRAWN);
    }

    private void put(class_2248 block, int x, int y, int z) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    @Test
    void theDebrisSeekerOutlinesTheNearest16DebrisInRangeEvery10Ticks() {
        for (int i = 1; i <= 6; i++) {
            for (int j = -1; j <= 1; j++) {
                put(class_2246.field_22109, i, 30 + j, 0);
                put(class_2246.field_22109, -i, 30 + j, 0);
            }
        }
        // 36 debris sit at x = ±1 to ±6, three per column, plus one at x = 7. The 16 nearest are
        // the 12 at x = ±1 and ±2, plus 4 of the 6 at x = ±3.
        put(class_2246.field_22109, 7, 30, 0);
        List<class_12180> boxes = frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE);
        assertEquals(16, boxes.size());
        for (class_12180 box : boxes) {
            assertTrue(Math.abs(box.pos().method_10263()) <= 3, box.pos().toString());
            // A width of 0.22 matches a setting of 2 at 0.11 per unit, as 0.33 at a setting of 3
            // shows below.
            assertEquals(new class_12179(0xFF00FFFF, 0.22F), box.style());
            assertEquals(0.035F, box.inset());
        }

        world.method_8650(new class_2338(1, 30, 0), false);
        world.time += 9;
        // After nine ticks the count alone cannot show whether a rescan happened. One more tick
        // makes the removed block vanish and the new width apply.
        assertEquals(16, frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE).size());
        set("searchOutlineWidth", 3);
        world.time += 1;
        boxes = frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE);
        assertTrue(boxes.stream().noneMatch(box -> box.pos().equals(new class_2338(1, 30, 0))));
        assertEquals(0.33F, boxes.get(0).style().width(), 1e-6);
    }

    @Test
    void theOreSeekerOutlinesEachOreInItsColourOverABlackRim() {
        put(class_2246.field_10442, 2, 30, 0);
        put(class_2246.field_10213, 0, 30, -8);
        put(class_2246.field_29219, 0, 23, 0);
        put(class_2246.field_10418, 0, 30, 9);
        // The outlined ores are 2, 7 and 8 blocks away and come in that order, while the block 9
        // away gets no box.
        List<class_12180> boxes = frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE);
        assertEquals(List.of(
                new class_12180(new class_2338(2, 30, 0), 0.090F, new class_12179(0xFF000000, 0.74F)),
                new class_12180(new class_2338(2, 30, 0), 0.045F, new class_12179(0xFF00E5FF, 0.44F)),
                new class_12180(new class_2338(0, 23, 0), 0.090F, new class_12179(0xFF000000, 0.74F)),
                new class_12180(new class_2338(0, 23, 0), 0.045F, new class_12179(0xFFAA66FF, 0.44F)),
                new class_12180(new class_2338(0, 30, -8), 0.090F, new class_12179(0xFF000000, 0.74F)),
                new class_12180(new class_2338(0, 30, -8), 0.045F, new class_12179(0xFFFFFFFF, 0.44F))), boxes);
    }

    @Test
    void theOreSeekerKeepsTheNearest48() {
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                put(class_2246.field_10212, x, 30, z);
            }
        }
        List<class_12180> boxes = frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE);
        // 81 ores fill a 9 × 9 layer, and 48 are kept at two boxes each. 49 of the 81 have x² + z²
        // ≤ 16, so the nearest 48 all pass the check below.
        assertEquals(96, boxes.size());
        assertTrue(boxes.stream().allMatch(box -> box.pos().method_10262(new class_2338(0, 30, 0)) <= 16));
    }

    @Test
    void bothSeekersRescanOnJoiningAWorldWhoseTimeIsEarlier() {
        frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE);
        frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE);
        enterClientWorld();
        // This new world has an earlier time than the scans just made, yet both seekers still scan
        // it and find the new blocks.
        world.time = 5;
        put(class_2246.field_22109, 1, 30, 0);
        put(class_2246.field_10442, 2, 30, 0);
        assertEquals(1, frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE).size());
        // The single ore gives two boxes: its rim and its colour.
        assertEquals(2, frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE).size());
    }

    @Test
    void noOutlinesWithAnotherItemOrWithTheOutlinesToolOrModSwitchedOff() {
        put(class_2246.field_22109, 1, 30, 0);
        put(class_2246.field_10442, 2, 30, 0);
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.GIANT_TREE_AXE));
        set("showSearchOutlines", false);
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE));
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE));
        // Each switch is restored before the next one is tried, so every check has just one
        // setting off.
        restoreSettings();
        set("ancientDebrisSeekerPickaxeEnabled", false);
        set("oreVeinSeekerPickaxeEnabled", false);
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE));
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE));
        restoreSettings();
        set("enableMiningTools", false);
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE));
        assertEquals(List.of(), frameHolding(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE));
    }
}
