/*
 * Checks the Giant Tree Axe in two ways. Mining one log fells the connected tree and the leaves it
 * holds, within block and leaf limits and while durability allows. Using the axe on a log turns it
 * into its stripped form. plantOak builds one fixed tree whose leaves are placed to test which
 * ones are taken. fell mines a position for a player two blocks east and returns the axe for
 * damage checks. mine clears the mined block without a drop, so overworld.drops counts only the
 * extra blocks the axe breaks.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class GiantTreeAxeTest extends ModTest {
    private static final class_2338 BASE = new class_2338(0, 64, 0);

    private void put(class_2680 state, int x, int y, int z) {
        overworld.method_8652(new class_2338(x, y, z), state, 3);
    }

    private void put(class_2248 block, int x, int y, int z) {
        put(block.method_9564(), x, y, z);
    }

    private boolean has(class_2248 block, int x, int y, int z) {
        return overworld.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    /** An oak of five logs with two leaves it holds, a leaf too far, a persistent leaf and a birch beside it. */
    private void plantOak() {
        for (int y = 64; y <= 68; y++) {
            put(class_2246.field_10431, 0, y, 0);
        }
        // A leaf with this property at 1 is held and falls with the tree. The leaf set to 2 and
        // the persistent leaf both stay.
        put(class_2246.field_10503.method_9564().method_11657(class_2741.field_12541, 1), 1, 68, 0);
        put(class_2246.field_10503, 0, 69, 0);
        put(class_2246.field_10503.method_9564().method_11657(class_2741.field_12541, 2), 1, 69, 1);
        put(class_2246.field_10503.method_9564().method_11657(class_2741.field_12514, true), -1, 68, 0);
        // This birch log, and the birch leaf placed next, both touch the oak and both remain after
        // the fell.
        put(class_2246.field_10511, 1, 64, 0);
        put(class_2246.field_10539, 0, 69, 1);
    }

    private class_1799 fell(class_1799 axe, class_2338 pos) {
        mine(player(axe, pos.method_10069(2, 0, 0)), overworld, pos);
        return axe;
    }

    @Test
    void fellingALogTakesTheTreeAndTheLeavesItHolds() {
        plantOak();
        set("giantTreeAxeBulkDurabilityMultiplier", 2);
        class_1799 axe = fell(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), BASE);
        for (int y = 64; y <= 68; y++) {
            assertTrue(overworld.method_8320(new class_2338(0, y, 0)).method_26215());
        }
        assertTrue(overworld.method_8320(new class_2338(1, 68, 0)).method_26215());
        assertTrue(overworld.method_8320(new class_2338(0, 69, 0)).method_26215());
        assertTrue(has(class_2246.field_10503, 1, 69, 1) && has(class_2246.field_10503, -1, 68, 0));
        assertTrue(has(class_2246.field_10511, 1, 64, 0) && has(class_2246.field_10539, 0, 69, 1));
        // The four logs above the mined one, plus the two held leaves, make 6 drops.
        assertEquals(6, overworld.drops.size());
        // One point for the ordinary mine plus 2 per extra block: 1 + 6 × 2 = 13.
        assertEquals(1 + 6 * 2, axe.method_7919());
    }

    @Test
    void sneakingBreaksOneBlock() {
        plantOak();
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), BASE.method_10069(2, 0, 0));
        player.sneaking = true;
        mine(player, overworld, BASE);
        // Only the mined log goes, and only the ordinary 1 damage is charged.
        assertTrue(has(class_2246.field_10431, 0, 65, 0) && has(class_2246.field_10503, 0, 69, 0));
        assertEquals(1, player.method_6047().method_7919());
    }

    @Test
    void netherTreesTakeTheirWartAndShroomlightAndMushroomsFallByCapOrStem() {
        put(class_2246.field_22118, 0, 64, 0);
        put(class_2246.field_22118, 0, 65, 0);
        put(class_2246.field_10541, 1, 65, 0);
        put(class_2246.field_22122, 0, 66, 0);
        put(class_2246.field_22115, -1, 65, 0);
        fell(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), BASE);
        // The stem above, the block at (1, 65, 0) and the one at (0, 66, 0) drop, while the block
        // at (-1, 65, 0) is left.
        assertEquals(3, overworld.drops.size());
        assertTrue(has(class_2246.field_22115, -1, 65, 0));

        put(class_2246.field_10556, 10, 64, 0);
        put(class_2246.field_10556, 10, 65, 0);
        put(class_2246.field_10240, 10, 66, 0);
        put(class_2246.field_10240, 11, 66, 0);
        put(class_2246.field_10580, 9, 66, 0);
        fell(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), new class_2338(11, 66, 0));
        // Felled from the cap at (11, 66, 0), both stems and the other cap fall, while the block
        // at (9, 66, 0) stays.
        assertEquals(3 + 3, overworld.drops.size());
        assertTrue(has(class_2246.field_10580, 9, 66, 0));
        put(class_2246.field_10556, 10, 65, 0);
        put(class_2246.field_10580, 10, 66, 0);
        fell(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), new class_2338(10, 65, 0));
        // The stem is refilled under a block of the kind left standing before. A fell from that
        // stem then takes both such blocks, at (10, 66, 0) and (9, 66, 0).
        assertEquals(3 + 3 + 2, overworld.drops.size());
    }

    @Test
    void limitsAndTheLastPointOfDurabilityStopTheFelling() {
        plantOak();
        set("giantTreeAxeMaxBlocks", 2);
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), BASE.method_10069(2, 0, 0));
        mine(player, overworld, BASE);
        assertEquals("巨樹伐採斧の原木・幹上限 2 ブロックに達したため停止しました。", lastMessage(player));
        // With a log limit of 2, the felling stops after two drops and says so.
        assertEquals(2, overworld.drops.size());
        restoreSettings();

        plantOak();
        // drops is cleared by hand because the world carries on within a test.
        overworld.drops.clear();
        set("giantTreeAxeMaxLeaves", 1);
        mine(player, overworld, BASE);
        assertEquals("巨樹伐採斧の葉上限 1 ブロックに達したため停止しました。", lastMessage(player));
        // Every log falls, but the leaf limit lets only one leaf go.
        assertEquals(4 + 1, overworld.drops.size());

        plantOak();
        overworld.drops.clear();
        // Three points are left. The mine costs one and one extra block costs another, so the
        // felling stops with 1 point left, at 2399 damage.
        player.mainHand = stack(FentarioMiningToolsMod.GIANT_TREE_AXE, 2400 - 3);
        mine(player, overworld, BASE);
        assertEquals("巨樹伐採斧の耐久が残り1のため、一括伐採を停止しました。", lastMessage(player));
        assertEquals(1, overworld.drops.size());
        assertEquals(2399, player.method_6047().method_7919());
        set("giantTreeAxeBulkDurabilityMultiplier", 10);
        player.mainHand = stack(FentarioMiningToolsMod.GIANT_TREE_AXE, 2400 - 10);
        // With ten points left and ten charged per block, the axe still ends at 2399 damage and is
        // not used up.
        mine(player, overworld, new class_2338(0, 67, 0));
        assertEquals(2399, player.method_6047().method_7919());
        assertTrue(!player.method_6047().method_7960());
    }

    @Test
    void usingTheAxeOnALogStripsItKeepingItsAxis() {
        put(class_2246.field_10431.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11048), 0, 64, 0);
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), BASE.method_10069(1, 0, 0));
        assertEquals(class_1269.field_5812, FentarioMiningToolsMod.GIANT_TREE_AXE.method_7884(new class_1838(overworld, player, BASE)));
        // The stripped block keeps the log's axis, and stripping costs 1 damage.
        assertEquals(class_2246.field_10519.method_9564().method_11657(class_2465.field_11459, class_2350.class_2351.field_11048), overworld.method_8320(BASE));
        assertEquals(1, player.method_6047().method_7919());
        put(class_2246.field_22503, 0, 64, 0);
        player.mainHand = stack(FentarioMiningToolsMod.GIANT_TREE_AXE, 2399);
        FentarioMiningToolsMod.GIANT_TREE_AXE.method_7884(new class_1838(overworld, player, BASE));
        assertTrue(has(class_2246.field_22504, 0, 64, 0));
        // At 2399 damage, the strip still happens without charging, leaving the axe on its last
        // point.
        assertEquals(2399, player.method_6047().method_7919());
        put(class_2246.field_10540, 0, 64, 0);
        // A block with no stripped form gets a different result from the one a strip returns.
        assertEquals(class_1269.field_5811, FentarioMiningToolsMod.GIANT_TREE_AXE.method_7884(new class_1838(overworld, player, BASE)));
    }

    @Test
    void theSpeedOnTreeBlocksIsDividedByTheSetting() {
        set("giantTreeAxeBulkSpeedDivisor", 10);
        assertEquals(3.0F, speed(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), class_2246.field_37546));
        set("giantTreeAxeBulkSpeedDivisor", 5);
        assertEquals(13.0F, speed(efficiency(FentarioMiningToolsMod.GIANT_TREE_AXE, 5), class_2246.field_10503));
        assertEquals(1.0F, speed(efficiency(FentarioMiningToolsMod.GIANT_TREE_AXE, 5), class_2246.field_10540));
        set("giantTreeAxeBulkSpeedDivisor", 100);
        // A divisor of 100 brings the speed on logs down to 1.0.
        assertEquals(1.0F, speed(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE), class_2246.field_10431));
    }
}
