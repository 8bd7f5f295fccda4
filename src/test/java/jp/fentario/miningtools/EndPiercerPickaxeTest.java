/*
 * Exercises the End Piercer pickaxe's right-click search: switching modes by sneaking, the
 * durability charged when a search starts, progress reports while the search runs on server ticks,
 * and the final answer giving direction and distance. use calls the item's use method for the main
 * hand and returns the last message the player got. The assertions compare that message in full,
 * TAG included. tickUntilAnswered advances the server until a matching message arrives, so results
 * are read only after the search has had its ticks.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class EndPiercerPickaxeTest extends ModTest {
    private static final String TAG = "§5[終界探索] ";

    private class_3222 player(class_1799 held) {
        // Distances and directions in the answers are measured from (0, 64, 0).
        return player(held, new class_2338(0, 64, 0));
    }

    private static String use(class_1937 world, class_1657 player) {
        FentarioMiningToolsMod.END_PIERCER_PICKAXE.method_7836(world, player, class_1268.field_5808);
        return lastMessage(player);
    }

    /** Ticks the server until the player is told something with the given text; returns the ticks it took. */
    private int tickUntilAnswered(class_1657 player, String contains) {
        // Clearing first means only a message sent after this call can end the loop.
        player.messages.clear();
        int ticks = 0;
        // The loop stops after 2000 ticks, so a search that never answers fails the next assertion
        // instead of hanging.
        while (!lastMessage(player).contains(contains) && ticks < 2000) {
            server.tick();
            ticks++;
        }
        return ticks;
    }

    private void put(class_2248 block, int x, int y, int z) {
        end.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    @Test
    void aGatewaySearchCostsDurabilityReportsProgressAndFindsTheGateway() {
        put(class_2246.field_10613, 200, 64, 0);
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.END_PIERCER_PICKAXE));
        // A new pickaxe starts in gateway mode and is charged 100 damage when the search begins.
        assertEquals(TAG + "§dゲートウェイ探査を開始しました。耐久を100消費します。", use(end, player));
        assertEquals(100, player.method_6047().method_7919());
        // A second use during the search reports 0%, and it charges nothing more, as the later
        // damage check shows.
        assertEquals(TAG + "§7ゲートウェイ探査中... §f0%", use(end, player));
        int ticks = tickUntilAnswered(player, "%");
        assertEquals(40, ticks);
        assertTrue(lastMessage(player).startsWith(TAG + "§7ゲートウェイ探査中... §f"), lastMessage(player));
        tickUntilAnswered(player, "最寄り");
        // The gateway at x = 200 lies due east of x = 0, about 200 m away.
        assertEquals(TAG + "§d最寄りゲートウェイ: §f東 §7約200m", lastMessage(player));

        server.tick();
        // One tick after the answer, a use repeats the stored result with a note of the wait
        // before a new search, and charges nothing.
        assertEquals(TAG + "§d最寄りゲートウェイ: §f東 §7約200m §8(前回結果 / 再探査まで約5秒)", use(end, player));
        assertEquals(100, player.method_6047().method_7919());

        // Another world whose time is earlier, as after leaving this one and joining another.
        end.time = 0;
        // Because the world time is now earlier, the stored result no longer holds back a new
        // search.
        assertEquals(TAG + "§dゲートウェイ探査を開始しました。耐久を100消費します。", use(end, player));
    }

    @Test
    void sneakingCyclesTheModesAndTheEndCityModeFindsPurpur() {
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.END_PIERCER_PICKAXE));
        player.sneaking = true;
        // Sneaking uses cycle through gateway, End city, OFF and back to gateway.
        assertEquals(TAG + "§d探査モードを §bエンドシティ探査 §dに設定しました。", use(end, player));
        assertEquals(TAG + "§7探査モードを §8OFF §7に設定しました。", use(end, player));
        player.sneaking = false;
        assertEquals(TAG + "§7探査モードは §8OFF §7です。Shift+右クリックで切り替えできます。", use(end, player));
        player.sneaking = true;
        assertEquals(TAG + "§d探査モードを §eゲートウェイ探査 §dに設定しました。", use(end, player));
        use(end, player);
        player.sneaking = false;

        put(class_2246.field_10286, -16, 100, 32);
        assertEquals(TAG + "§bエンドシティ探査を開始しました。耐久を500消費します。", use(end, player));
        tickUntilAnswered(player, "最寄り");
        // The block at (-16, 100, 32) lies west and south of the player. The distance counts
        // height too: √(16² + 36² + 32²) ≈ 50.8, shown as 51.
        assertEquals(TAG + "§b最寄りエンドシティ反応: §f南西 §7約51m", lastMessage(player));
        // An End city search charges 500, not 100.
        assertEquals(500, player.method_6047().method_7919());
    }

    @Test
    void aSearchThatFindsNothingSaysSo() {
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.END_PIERCER_PICKAXE));
        player.sneaking = true;
        use(end, player);
        player.sneaking = false;
        use(end, player);
        tickUntilAnswered(player, "見つかりません");
        assertEquals(TAG + "§7周囲768ブロック以内にエンドシティ由来のブロックは見つかりません。", lastMessage(player));
    }

    @Test
    void theSearchNeedsTheEndDurabilityAndTheToolSwitchedOn() {
        class_3222 player = player(stack(FentarioMiningToolsMod.END_PIERCER_PICKAXE, 2701));
        // Outside the End, the dimension refusal comes first, even though this stack would also
        // fail the durability check.
        assertEquals(TAG + "§7探査は §5ジ・エンド §7でのみ使用できます。", use(overworld, player));
        // At 2701 damage, too little durability is left for the 100-point cost, so nothing is
        // charged.
        assertEquals(TAG + "§7耐久値が不足しています。必要耐久: 100", use(end, player));
        assertEquals(2701, player.method_6047().method_7919());

        player.creative = true;
        // A creative player may search anyway, and the damage is left unchanged.
        assertTrue(use(end, player).contains("ゲートウェイ探査を開始しました"));
        assertEquals(2701, player.method_6047().method_7919());

        set("endPiercerPickaxeEnabled", false);
        // The disabled setting refuses even a creative player.
        assertEquals(TAG + "§7このツールは設定で無効化されています。", use(end, player));
    }

    @Test
    void fromTheOffHandTheSearchCostsThePickaxeNotTheMainHandItem() {
        class_3222 player = player(new class_1799(FentarioMiningToolsMod.GIANT_TREE_AXE));
        player.offHand = new class_1799(FentarioMiningToolsMod.END_PIERCER_PICKAXE);
        // Used from the off hand, the pickaxe in that hand takes the cost, and the main-hand axe
        // stays at 0 damage.
        FentarioMiningToolsMod.END_PIERCER_PICKAXE.method_7836(end, player, class_1268.field_5810);
        assertEquals(TAG + "§dゲートウェイ探査を開始しました。耐久を100消費します。", lastMessage(player));
        assertEquals(100, player.offHand.method_7919());
        assertEquals(0, player.method_6047().method_7919());
    }

    @Test
    void endStoneSpeedFollowsEfficiencyAndItsSetting() {
        assertEquals(83.0F, speed(efficiency(FentarioMiningToolsMod.END_PIERCER_PICKAXE, 5), class_2246.field_10471));
        assertEquals(90.0F, speed(efficiency(FentarioMiningToolsMod.END_PIERCER_PICKAXE, 6), class_2246.field_10471));
        // End stone gets 83 at Efficiency 5 and 90 at Efficiency 6. Another block gets no boost
        // and stays at 1.0.
        assertEquals(1.0F, speed(efficiency(FentarioMiningToolsMod.END_PIERCER_PICKAXE, 5), class_2246.field_10540));
        set("endPiercerFastEndStoneEnabled", false);
        assertEquals(1.0F, speed(efficiency(FentarioMiningToolsMod.END_PIERCER_PICKAXE, 5), class_2246.field_10471));
    }
}
