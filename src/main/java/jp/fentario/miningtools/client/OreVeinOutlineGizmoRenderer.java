/*
 * Outlines blocks accepted by isOreVeinTarget near the player while the ore vein seeker pickaxe is
 * held. It follows the same flow as the debris renderer: render checks the client, config and held
 * item, clears targets on failure, rescans at most every 12 ticks, then draws the cached targets.
 * Unlike the debris renderer, each Target carries a color chosen by getOutlineColor from its block
 * state. Each target is submitted twice, as a wider 0xFF000000 outer pass and a thinner colored
 * inner pass, and up to 48 targets are kept.
 */
package jp.fentario.miningtools.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jp.fentario.miningtools.FentarioMiningToolsMod;

import net.minecraft.class_12179;
import net.minecraft.class_12180;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

public final class OreVeinOutlineGizmoRenderer {
    private static final int SCAN_INTERVAL_TICKS = 12;
    private static final int MAX_OUTLINES = 48;

    /**
     * The default searchOutlineWidth of 2 gives 0.44 here, twice the debris renderer's 0.22 for
     * the same setting.
     */
    private static float getOutlineWidth() {
        return FentarioMiningToolsMod.getConfigInt("searchOutlineWidth", 2, 1, 5) * 0.22F;
    }

    /**
     * The outer pass is always 0.30 wider than the inner pass, so it is 0.74 against 0.44 at the
     * default setting.
     */
    private static float getOuterOutlineWidth() {
        return getOutlineWidth() + 0.30F;
    }

    /**
     * Long.MIN_VALUE means no scan has happened yet, which forces the first frame that passes
     * every check to scan.
     */
    private static long lastScanTime = Long.MIN_VALUE;
    /**
     * Holds the sorted and capped scan result with each position paired to its color, so colors
     * are worked out once per scan rather than on every frame.
     */
    private static final List<Target> targets = new ArrayList<>();

    private OreVeinOutlineGizmoRenderer() {
    }

    public static void render() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            targets.clear();
            return;
        }
        if (!FentarioMiningToolsMod.getConfigBoolean("showSearchOutlines", true)
                || !FentarioMiningToolsMod.isModEnabled()
                || !FentarioMiningToolsMod.getConfigBoolean("oreVeinSeekerPickaxeEnabled", true)) {
            targets.clear();
            return;
        }

        class_1799 held = client.field_1724.method_6047();
        if (!held.method_31574(FentarioMiningToolsMod.ORE_VEIN_SEEKER_PICKAXE)) {
            targets.clear();
            return;
        }

        class_1937 world = client.field_1687;
        long time = world.method_75260();
        // Rescans when no scan has happened, when world time dropped below lastScanTime, or once
        // 12 ticks have passed. With lastScanTime 200, time 211 reuses the cache and time 212
        // rescans.
        if (lastScanTime == Long.MIN_VALUE || time < lastScanTime || time - lastScanTime >= SCAN_INTERVAL_TICKS) {
            lastScanTime = time;
            rescan(world, client.field_1724.method_24515());
        }

        if (targets.isEmpty()) {
            return;
        }

        // Each target is submitted twice at the same position: first with 0.090 and the black
        // outer style, then with 0.045 and the target's own color.
        for (Target target : targets) {
            class_12179 outerStyle = class_12179.method_75536(0xFF000000, getOuterOutlineWidth());
            class_12179 innerStyle = class_12179.method_75536(target.outlineColor(), getOutlineWidth());
            class_12180.method_75549(target.pos(), 0.090F, outerStyle)
                    .method_75533()
                    .method_75851(14);
            class_12180.method_75549(target.pos(), 0.045F, innerStyle)
                    .method_75533()
                    .method_75851(14);
        }
    }

    private static int getRadius() {
        return FentarioMiningToolsMod.getConfigInt("oreVeinDetectionRange", FentarioMiningToolsMod.OreVeinSeekerPickaxeItem.DETECT_RADIUS, 1, 64);
    }

    private static void rescan(class_1937 world, class_2338 origin) {
        targets.clear();
        List<Target> found = new ArrayList<>();

        for (class_2338 pos : class_2338.method_10097(
                origin.method_10069(-getRadius(), -getRadius(), -getRadius()),
                origin.method_10069(getRadius(), getRadius(), getRadius()))) {
            class_2680 state = world.method_8320(pos);
            // isOreVeinTarget alone decides which states are kept. getOutlineColor is only asked
            // about states it accepted, so its fallback color covers every accepted state that
            // getOutlineColor does not list.
            if (FentarioMiningToolsMod.isOreVeinTarget(state)) {
                found.add(new Target(pos.method_10062(), getOutlineColor(state)));
            }
        }

        // Sorts ascending by method_10262 against origin and keeps the first 48. With 60 matches,
        // the 12 with the largest values are dropped.
        found.sort(Comparator.comparingDouble(target -> target.pos().method_10262(origin)));
        int count = Math.min(MAX_OUTLINES, found.size());
        for (int i = 0; i < count; i++) {
            targets.add(found.get(i));
        }
    }

    /**
     * Tests block groups in a fixed order and returns the color of the first match. Most colors
     * cover two blocks, 0xFFFFD700 covers three and 0xFFFFFFFF covers one. Any other state gets
     * 0xFF66FF66.
     */
    private static int getOutlineColor(class_2680 state) {
        if (state.method_27852(class_2246.field_10442) || state.method_27852(class_2246.field_29029)) {
            return 0xFF00E5FF;
        }
        if (state.method_27852(class_2246.field_10013) || state.method_27852(class_2246.field_29220)) {
            return 0xFF00FF66;
        }
        if (state.method_27852(class_2246.field_10080) || state.method_27852(class_2246.field_29030)) {
            return 0xFFFF3333;
        }
        if (state.method_27852(class_2246.field_10090) || state.method_27852(class_2246.field_29028)) {
            return 0xFF3366FF;
        }
        if (state.method_27852(class_2246.field_10571) || state.method_27852(class_2246.field_29026) || state.method_27852(class_2246.field_23077)) {
            return 0xFFFFD700;
        }
        if (state.method_27852(class_2246.field_10212) || state.method_27852(class_2246.field_29027)) {
            return 0xFFFFAA55;
        }
        if (state.method_27852(class_2246.field_27120) || state.method_27852(class_2246.field_29221)) {
            return 0xFFFF8844;
        }
        if (state.method_27852(class_2246.field_10418) || state.method_27852(class_2246.field_29219)) {
            return 0xFFAA66FF;
        }
        if (state.method_27852(class_2246.field_10213)) {
            return 0xFFFFFFFF;
        }
        return 0xFF66FF66;
    }

    /**
     * Pairs a scanned position with the color its inner outline is drawn in.
     */
    private record Target(class_2338 pos, int outlineColor) {
    }
}
