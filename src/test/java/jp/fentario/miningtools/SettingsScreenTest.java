/*
 * Tests the settings screen that Mod Menu opens over a blank parent screen before each test.
 * Screen state is read three ways: button labels joined by " | ", the text lines a render records,
 * and button positions. Buttons are pressed by label prefix. The tests cover the top page's
 * layout, moving to each sub-page and back, and toggles and presets that change and save the
 * config file at once.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsScreenTest extends ModTest {
    private final class_310 client = class_310.method_1551();
    /**
     * JUnit builds a new test instance, and so a new parent screen, for each test. The assertSame
     * after 完了 therefore proves that control returns to exactly the screen the settings were
     * opened over.
     */
    private final class_437 parent = new class_437(class_2561.method_43470("Mods")) {
    };

    @BeforeEach
    void openFromModMenu() {
        // The parent must be open first, because the ModMenu stub passes the current screen to the
        // factory as the parent.
        client.method_1507(parent);
        ModMenu.openConfigScreen();
    }

    private String labels() {
        // The asserts compare whole joined strings, so the order, the count and each label's value
        // text all count.
        return client.field_1755.children().stream().map(class_4185::label).collect(Collectors.joining(" | "));
    }

    private List<String> drawn() {
        class_332 context = new class_332();
        client.field_1755.method_25394(context, 0, 0, 0.0F);
        return context.lines;
    }

    private void press(String label) {
        // The first button in child order whose label starts with the text wins, so "岩盤破壊 耐久消費"
        // matches its label with ": 500" appended. No match throws NoSuchElementException through
        // orElseThrow.
        client.field_1755.children().stream().filter(button -> button.label().startsWith(label)).findFirst().orElseThrow().press();
    }

    @Test
    void theTopShowsTitleBreadcrumbMainSwitchAndSections() {
        assertEquals(List.of("Fentario Mining Tools 設定", "トップ", "設定は config/fentario_mining_tools.properties に保存されます"), drawn());
        assertEquals("Mining Tools 全体: ON | ツール設定 > | 表示設定 > | クラフト設定 > | 完了", labels());
        List<class_4185> buttons = client.field_1755.children();
        // The main switch sits 28 above the first section button, the sections are 22 apart, and
        // 完了 sits lower at 214.
        assertEquals(List.of(54, 82, 104, 126, 214), buttons.stream().map(button -> button.y).toList());
        assertEquals(63, buttons.get(0).x);
        assertEquals(300, buttons.get(0).width);
        assertEquals(163, buttons.get(4).x);
        press("完了");
        assertSame(parent, client.field_1755);
    }

    @Test
    void eachPageShowsItsOptionsAndBackGoesUpALevel() {
        press("ツール設定");
        assertEquals("深淵穿孔ツルハシ > | 残骸探査ツルハシ > | 鉱脈探査ツルハシ > | 巨樹伐採斧 > | 終界探索ツルハシ > | 戻る | 完了", labels());
        press("深淵穿孔ツルハシ");
        assertEquals("トップ > ツール設定 > 深淵穿孔ツルハシ", drawn().get(1));
        // The 500 default here matches the abyssalBedrockDurabilityCost value StartTest reads from
        // the config file.
        assertEquals("有効: ON | 岩盤破壊: ON | 岩盤破壊にビーコン効果を要求: OFF | 岩盤破壊 耐久消費: 500 | 黒曜石系高速採掘: ON | 深層岩系高速採掘: OFF | 戻る | 完了", labels());
        // Options use the same 28 then 22 spacing as the top page. 戻る and 完了 share y 214, so they
        // sit side by side.
        assertEquals(List.of(54, 82, 104, 126, 148, 170, 214, 214), client.field_1755.children().stream().map(button -> button.y).toList());
        press("戻る");
        press("残骸探査ツルハシ");
        assertEquals("有効: ON | 残骸探査範囲: 6 | 残骸高速採掘: ON | 玄武岩高速採掘: ON | ブラックストーン高速採掘: ON | 戻る | 完了", labels());
        press("戻る");
        press("鉱脈探査ツルハシ");
        assertEquals("有効: ON | 鉱脈探査範囲: 8 | 鉱石高速採掘: OFF | 戻る | 完了", labels());
        press("戻る");
        press("巨樹伐採斧");
        assertEquals("有効: ON | 一括伐採 耐久倍率: 1 | 一括伐採 速度低下: 30 | 原木・幹 上限: 512 | 葉 上限: 1024 | 戻る | 完了", labels());
        press("戻る");
        press("終界探索ツルハシ");
        assertEquals("有効: ON | エンドストーン高速採掘: ON | ゲートウェイ探査 耐久消費: 100 | エンドシティ探査 耐久消費: 500 | 戻る | 完了", labels());
        press("戻る");
        // Two presses of 戻る climb from the tool page to the tool list and then to the top, whose
        // breadcrumb is just トップ.
        press("戻る");
        assertEquals("トップ", drawn().get(1));
        press("表示設定");
        assertEquals(List.of("Fentario Mining Tools 設定", "トップ > 表示設定", "設定は config/fentario_mining_tools.properties に保存されます", "探査系アウトライン共通設定です"), drawn());
        assertEquals("アウトライン表示: ON | アウトライン太さ: 2 | 戻る | 完了", labels());
        press("戻る");
        press("クラフト設定");
        assertEquals("クラフトON/OFFは /reload またはワールド再読込後に反映されます", drawn().get(3));
        assertEquals("強化された深層岩クラフト: OFF | 岩盤クラフト: OFF | 戻る | 完了", labels());
        press("完了");
        assertSame(parent, client.field_1755);
    }

    @Test
    void togglesFlipAndPresetsStepUpAndWrapAndEachIsSaved() throws Exception {
        set("abyssalBedrockDurabilityCost", 700);
        set("abyssalBedrockRequireBeacon", false);
        press("ツール設定");
        press("深淵穿孔ツルハシ");
        press("岩盤破壊にビーコン効果を要求");
        assertTrue(labels().contains("岩盤破壊にビーコン効果を要求: ON"));
        // The file is read right after the press, so each toggle is written to disk at once.
        assertTrue(Files.readString(CONFIG_FILE).contains("abyssalBedrockRequireBeacon=true"));
        press("岩盤破壊 耐久消費");
        // From 700, one press steps to 1000. The next press wraps to 50, so 1000 is the highest
        // preset and 50 the lowest.
        assertTrue(labels().contains("岩盤破壊 耐久消費: 1000"));
        press("岩盤破壊 耐久消費");
        assertTrue(labels().contains("岩盤破壊 耐久消費: 50"));
        assertTrue(Files.readString(CONFIG_FILE).contains("abyssalBedrockDurabilityCost=50"));
    }
}
