/*
 * Draws outlines around field_22109 blocks near the player while the ancient debris seeker pickaxe
 * is held, and it is called on every world render frame by the client initializer. render checks
 * the client, the config and the held item. If any check fails, it clears the shared targets list.
 * When the checks pass, it runs rescan at most once per SCAN_INTERVAL_TICKS of world time and then
 * submits one outline for each cached position, so outlines persist between scans.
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
import net.minecraft.class_310;

public final class AncientDebrisOutlineGizmoRenderer {
    private static final int SCAN_INTERVAL_TICKS = 10;
    private static final int MAX_OUTLINES = 16;
    private static final int OUTLINE_COLOR = 0xFF00FFFF;

    /**
     * Multiplies the shared searchOutlineWidth setting (default 2, bounds 1 to 5 passed) by 0.11,
     * so the default gives 0.22. The ore vein renderer multiplies the same setting by 0.22.
     */
    private static float getOutlineWidth() {
        return FentarioMiningToolsMod.getConfigInt("searchOutlineWidth", 2, 1, 5) * 0.11F;
    }

    /**
     * Long.MIN_VALUE marks that no scan has happened yet, which forces a scan on the first frame
     * that passes every check.
     */
    private static long lastScanTime = Long.MIN_VALUE;
    /**
     * Holds the result of the last scan, capped at MAX_OUTLINES. It is cleared whenever a check in
     * render fails, so old outlines are not drawn again later.
     */
    private static final List<class_2338> targets = new ArrayList<>();

    private AncientDebrisOutlineGizmoRenderer() {
    }

    public static void render() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            targets.clear();
            return;
        }
        if (!FentarioMiningToolsMod.getConfigBoolean("showSearchOutlines", true)
                || !FentarioMiningToolsMod.isModEnabled()
                || !FentarioMiningToolsMod.getConfigBoolean("ancientDebrisSeekerPickaxeEnabled", true)) {
            targets.clear();
            return;
        }

        class_1799 held = client.field_1724.method_6047();
        if (!held.method_31574(FentarioMiningToolsMod.ANCIENT_DEBRIS_SEEKER_PICKAXE)) {
            targets.clear();
            return;
        }

        class_1937 world = client.field_1687;
        long time = world.method_75260();
        // Rescans when no scan has happened, when world time is below lastScanTime, or once 10
        // ticks have passed. With lastScanTime 100, time 105 reuses the cache and time 110
        // rescans.
        if (lastScanTime == Long.MIN_VALUE || time < lastScanTime || time - lastScanTime >= SCAN_INTERVAL_TICKS) {
            lastScanTime = time;
            rescan(world, client.field_1724.method_24515());
        }

        if (targets.isEmpty()) {
            return;
        }

        // One style is built per frame and shared by every outline, because all debris outlines
        // use the same color.
        class_12179 outlineStyle = class_12179.method_75536(OUTLINE_COLOR, getOutlineWidth());
        for (class_2338 pos : targets) {
            class_12180.method_75549(pos, 0.035F, outlineStyle)
                    .method_75533()
                    .method_75851(1);
        }
    }

    private static int getRadius() {
        return FentarioMiningToolsMod.getConfigInt("ancientDebrisDetectionRange", FentarioMiningToolsMod.AncientDebrisSeekerPickaxeItem.DETECT_RADIUS, 1, 64);
    }

    private static void rescan(class_1937 world, class_2338 origin) {
        targets.clear();
        List<class_2338> found = new ArrayList<>();

        for (class_2338 pos : class_2338.method_10097(
                origin.method_10069(-getRadius(), -getRadius(), -getRadius()),
                origin.method_10069(getRadius(), getRadius(), getRadius()))) {
            if (world.method_8320(pos).method_27852(class_2246.field_22109)) {
                found.add(pos.method_10062());
            }
        }

        // Sorts ascending by method_10262 against origin and keeps only the first 16. With 20
        // matches, the 4 with the largest values are dropped.
        found.sort(Comparator.comparingDouble(pos -> pos.method_10262(origin)));
        int count = Math.min(MAX_OUTLINES, found.size());
        for (int i = 0; i < count; i++) {
            targets.add(found.get(i));
        }
    }
}
