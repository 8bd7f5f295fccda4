/*
 * Adds a Mod Menu settings screen for the mod, built as a single screen that moves between
 * sections (top, tool list, one page per tool, display, crafting) by changing its section field
 * and rebuilding its buttons. Each toggle or number button reads its value through
 * FentarioMiningToolsMod's getConfig methods when it is created and again after every click,
 * writes through the matching setConfig method, then relabels itself from the stored value.
 * Navigation always goes through openSection, which sets the section and then calls refresh to
 * re-run method_25426. Closing the screen hands control back to the parent screen it was opened
 * from.
 */
package jp.fentario.miningtools;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class FentarioMiningToolsModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference serves as the factory, so each time Mod Menu opens the
        // settings it builds a new screen with the calling screen as its parent.
        return MiningToolsConfigScreen::new;
    }

    private static class MiningToolsConfigScreen extends class_437 {
        /**
         * Each label is shown on the section's button in the tool list and as the last part of the
         * breadcrumb title.
         */
        private enum Section {
            TOP("トップ"),
            TOOL_SETTINGS("ツール設定"),
            ABYSSAL("深淵穿孔ツルハシ"),
            ANCIENT_DEBRIS("残骸探査ツルハシ"),
            ORE_VEIN("鉱脈探査ツルハシ"),
            GIANT_TREE("巨樹伐採斧"),
            END_PIERCER("終界探索ツルハシ"),
            DISPLAY("表示設定"),
            CRAFTING("クラフト設定");

            private final String label;

            Section(String label) {
                this.label = label;
            }
        }

        private final class_437 parent;
        /**
         * A new screen always starts on TOP, and the page index starts at 0, because both are
         * instance state rather than saved settings.
         */
        private Section section = Section.TOP;
        private int toolPage = 0;

        /**
         * The order of this array sets the order of the tool list buttons, and its entries must
         * match the sections that isToolDetail accepts.
         */
        private static final Section[] TOOL_SECTIONS = {
            Section.ABYSSAL,
            Section.ANCIENT_DEBRIS,
            Section.ORE_VEIN,
            Section.GIANT_TREE,
            Section.END_PIERCER
        };

        /**
         * With five tools and five per page, maxPage is (5 - 1) / 5 = 0, so the page buttons are
         * not added at present.
         */
        private static final int TOOLS_PER_PAGE = 5;

        protected MiningToolsConfigScreen(class_437 parent) {
            super(class_2561.method_43470("Fentario Mining Tools 設定"));
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            // Buttons are at most 300 wide and keep a 20 pixel margin on each side of narrow
            // windows; for example, a 250 pixel wide window gives 210 pixel buttons starting at x
            // = 20.
            int centerX = this.field_22789 / 2;
            int buttonWidth = Math.min(300, this.field_22789 - 40);
            int buttonHeight = 20;
            int x = centerX - buttonWidth / 2;
            // The first row starts at 54, below the title at 12, the breadcrumb at 30 and the hint
            // line that render draws at 44.
            int y = 54;
            int gap = 22;

            if (section == Section.TOP) {
                addToggle(x, y, buttonWidth, buttonHeight, "Mining Tools 全体", "enableMiningTools", true);
                // The extra 6 pixels set the first button, either the master switch or the tool's
                // own enable switch, apart from the rows under it.
                y += gap + 6;
                addSectionButton(x, y, buttonWidth, buttonHeight, "ツール設定", Section.TOOL_SETTINGS);
                y += gap;
                addSectionButton(x, y, buttonWidth, buttonHeight, "表示設定", Section.DISPLAY);
                y += gap;
                addSectionButton(x, y, buttonWidth, buttonHeight, "クラフト設定", Section.CRAFTING);
            } else if (section == Section.TOOL_SETTINGS) {
                addToolList(x, y, buttonWidth, buttonHeight, gap);
            } else if (section == Section.ABYSSAL) {
                addToggle(x, y, buttonWidth, buttonHeight, "有効", "abyssalPiercerPickaxeEnabled", true);
                y += gap + 6;
                addToggle(x, y, buttonWidth, buttonHeight, "岩盤破壊", "abyssalBedrockBreakEnabled", true);
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "岩盤破壊にビーコン効果を要求", "abyssalBedrockRequireBeacon", false);
                y += gap;
                // The fallback is used when nothing is stored, min and max bound the value that is
                // read and written, and the array lists the presets that each click steps through.
                addIntCycle(x, y, buttonWidth, buttonHeight, "岩盤破壊 耐久消費", "abyssalBedrockDurabilityCost", 500, 1, 3000, new int[]{50, 100, 300, 500, 1000});
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "黒曜石系高速採掘", "abyssalFastObsidianEnabled", true);
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "深層岩系高速採掘", "abyssalFastDeepslateEnabled", false);
            } else if (section == Section.ANCIENT_DEBRIS) {
                addToggle(x, y, buttonWidth, buttonHeight, "有効", "ancientDebrisSeekerPickaxeEnabled", true);
                y += gap + 6;
                addIntCycle(x, y, buttonWidth, buttonHeight, "残骸探査範囲", "ancientDebrisDetectionRange", FentarioMiningToolsMod.AncientDebrisSeekerPickaxeItem.DETECT_RADIUS, 1, 64, new int[]{4, 6, 8, 12, 16});
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "残骸高速採掘", "ancientDebrisFastAncientDebrisEnabled", true);
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "玄武岩高速採掘", "ancientDebrisFastBasaltEnabled", true);
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "ブラックストーン高速採掘", "ancientDebrisFastBlackstoneEnabled", true);
            } else if (section == Section.ORE_VEIN) {
                addToggle(x, y, buttonWidth, buttonHeight, "有効", "oreVeinSeekerPickaxeEnabled", true);
                y += gap + 6;
                addIntCycle(x, y, buttonWidth, buttonHeight, "鉱脈探査範囲", "oreVeinDetectionRange", FentarioMiningToolsMod.OreVeinSeekerPickaxeItem.DETECT_RADIUS, 1, 64, new int[]{4, 6, 8, 12, 16});
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "鉱石高速採掘", "oreVeinFastMiningEnabled", false);
            } else if (section == Section.GIANT_TREE) {
                addToggle(x, y, buttonWidth, buttonHeight, "有効", "giantTreeAxeEnabled", true);
                y += gap + 6;
                addIntCycle(x, y, buttonWidth, buttonHeight, "一括伐採 耐久倍率", "giantTreeAxeBulkDurabilityMultiplier", 1, 1, 10, new int[]{1, 2, 3, 5, 10});
                y += gap;
                addIntCycle(x, y, buttonWidth, buttonHeight, "一括伐採 速度低下", "giantTreeAxeBulkSpeedDivisor", 30, 1, 100, new int[]{1, 5, 10, 20, 30, 50, 100});
                y += gap;
                addIntCycle(x, y, buttonWidth, buttonHeight, "原木・幹 上限", "giantTreeAxeMaxBlocks", FentarioMiningToolsMod.GiantTreeAxeItem.DEFAULT_MAX_BLOCKS, 1, FentarioMiningToolsMod.GiantTreeAxeItem.MAX_CONFIG_BLOCKS, new int[]{64, 128, 256, 512, 1024});
                y += gap;
                // The minimum here is 0 rather than 1, so the leaf limit can be set to zero, and 0
                // is also the first preset.
                addIntCycle(x, y, buttonWidth, buttonHeight, "葉 上限", "giantTreeAxeMaxLeaves", FentarioMiningToolsMod.GiantTreeAxeItem.DEFAULT_MAX_LEAVES, 0, FentarioMiningToolsMod.GiantTreeAxeItem.MAX_CONFIG_LEAVES, new int[]{0, 256, 512, 1024, 2048});
            } else if (section == Section.END_PIERCER) {
                addToggle(x, y, buttonWidth, buttonHeight, "有効", "endPiercerPickaxeEnabled", true);
                y += gap + 6;
                addToggle(x, y, buttonWidth, buttonHeight, "エンドストーン高速採掘", "endPiercerFastEndStoneEnabled", true);
                y += gap;
                addIntCycle(x, y, buttonWidth, buttonHeight, "ゲートウェイ探査 耐久消費", "endPiercerGatewaySearchCost", 100, 0, 2800, new int[]{0, 50, 100, 300, 500});
                y += gap;
                addIntCycle(x, y, buttonWidth, buttonHeight, "エンドシティ探査 耐久消費", "endPiercerEndCitySearchCost", 500, 0, 2800, new int[]{0, 100, 300, 500, 1000});
            } else if (section == Section.DISPLAY) {
                addToggle(x, y, buttonWidth, buttonHeight, "アウトライン表示", "showSearchOutlines", true);
                y += gap;
                addIntCycle(x, y, buttonWidth, buttonHeight, "アウトライン太さ", "searchOutlineWidth", 2, 1, 5, new int[]{1, 2, 3, 4, 5});
            } else if (section == Section.CRAFTING) {
                addToggle(x, y, buttonWidth, buttonHeight, "強化された深層岩クラフト", "enableReinforcedDeepslateRecipe", false);
                y += gap;
                addToggle(x, y, buttonWidth, buttonHeight, "岩盤クラフト", "enableBedrockRecipe", false);
            }

            // This runs after every branch, so each section gets its bottom buttons even when no
            // branch above matched.
            addBottomButtons(centerX);
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_25394(context, mouseX, mouseY, delta);
            // The screen title, the breadcrumb and the save-location hint are drawn after super so
            // they appear on top of the background and the widgets.
            context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470(sectionTitle()), this.field_22789 / 2, 30, 0xFFE0A0);
            context.method_27534(this.field_22793, class_2561.method_43470("設定は config/fentario_mining_tools.properties に保存されます"), this.field_22789 / 2, this.field_22790 - 42, 0xA0A0A0);
            if (section == Section.CRAFTING) {
                context.method_27534(this.field_22793, class_2561.method_43470("クラフトON/OFFは /reload またはワールド再読込後に反映されます"), this.field_22789 / 2, 44, 0xA0A0A0);
            } else if (section == Section.DISPLAY) {
                context.method_27534(this.field_22793, class_2561.method_43470("探査系アウトライン共通設定です"), this.field_22789 / 2, 44, 0xA0A0A0);
            }
        }

        @Override
        public void method_25419() {
            // Closing shows the parent screen instead of leaving the menus, which is also what
            // both Done buttons do.
            this.field_22787.method_1507(parent);
        }

        /**
         * The click handler reads the current stored value rather than trusting the label, so it
         * flips correctly even if the setting changed somewhere else while the screen was open.
         */
        private void addToggle(int x, int y, int width, int height, String label, String key, boolean fallback) {
            this.method_37063(class_4185.method_46430(toggleText(label, key, fallback), button -> {
                boolean next = !FentarioMiningToolsMod.getConfigBoolean(key, fallback);
                FentarioMiningToolsMod.setConfigBoolean(key, next);
                // The label is rebuilt from the stored value after the write, so it shows what was
                // actually saved.
                button.method_25355(toggleText(label, key, fallback));
            }).method_46434(x, y, width, height).method_46431());
        }

        private void addIntCycle(int x, int y, int width, int height, String label, String key, int fallback, int min, int max, int[] values) {
            this.method_37063(class_4185.method_46430(intText(label, key, fallback, min, max), button -> {
                // The current value is read within min and max before the next preset is chosen.
                int current = FentarioMiningToolsMod.getConfigInt(key, fallback, min, max);
                // Step to the first preset above the current value, wrapping to the first preset
                int next = values[0];
                // The presets must be in ascending order for this to work. With {50, 100, 300,
                // 500, 1000}, a current 500 gives 1000, 1000 wraps back to 50, and a value that is
                // not a preset, such as 700, moves on to 1000.
                for (int value : values) {
                    if (value > current) {
                        next = value;
                        break;
                    }
                }
                FentarioMiningToolsMod.setConfigInt(key, next, min, max);
                button.method_25355(intText(label, key, fallback, min, max));
            }).method_46434(x, y, width, height).method_46431());
        }

        private class_2561 toggleText(String label, String key, boolean fallback) {
            return class_2561.method_43470(label + ": " + (FentarioMiningToolsMod.getConfigBoolean(key, fallback) ? "ON" : "OFF"));
        }

        private class_2561 intText(String label, String key, int fallback, int min, int max) {
            return class_2561.method_43470(label + ": " + FentarioMiningToolsMod.getConfigInt(key, fallback, min, max));
        }

        private void addSectionButton(int x, int y, int width, int height, String label, Section targetSection) {
            this.method_37063(class_4185.method_46430(class_2561.method_43470(label + " >"), button -> openSection(targetSection))
                .method_46434(x, y, width, height)
                .method_46431());
        }

        private void addToolList(int x, int y, int width, int height, int gap) {
            // Integer division gives the last zero-based page, for example six tools would give (6
            // - 1) / 5 = 1, so two pages; Math.max keeps the result at 0 even for an empty array.
            int maxPage = Math.max(0, (TOOL_SECTIONS.length - 1) / TOOLS_PER_PAGE);
            // The page is clamped before use so that a stale index can never give a start past the
            // end of the array.
            toolPage = Math.max(0, Math.min(maxPage, toolPage));
            int start = toolPage * TOOLS_PER_PAGE;
            // The end is capped at the array length, so the last page may hold fewer than five
            // buttons.
            int end = Math.min(TOOL_SECTIONS.length, start + TOOLS_PER_PAGE);

            int currentY = y;
            for (int i = start; i < end; i++) {
                Section tool = TOOL_SECTIONS[i];
                addSectionButton(x, currentY, width, height, tool.label, tool);
                currentY += gap;
            }

            if (maxPage > 0) {
                // The page buttons sit at height - 54, above the hint text at height - 42 and the
                // bottom buttons at height - 26.
                int navY = this.field_22790 - 54;
                this.method_37063(class_4185.method_46430(class_2561.method_43470("前へ"), button -> {
                    if (toolPage > 0) {
                        toolPage--;
                        refresh();
                    }
                }).method_46434(x, navY, 70, height).method_46431());
                // This middle button only shows the page as current over total, such as 1/2; its
                // click does nothing.
                this.method_37063(class_4185.method_46430(class_2561.method_43470((toolPage + 1) + "/" + (maxPage + 1)), button -> {
                }).method_46434(x + width / 2 - 35, navY, 70, height).method_46431());
                this.method_37063(class_4185.method_46430(class_2561.method_43470("次へ"), button -> {
                    if (toolPage < maxPage) {
                        toolPage++;
                        refresh();
                    }
                }).method_46434(x + width - 70, navY, 70, height).method_46431());
            }
        }

        /**
         * The top section gets one centred Done button. Every other section gets Back on the left
         * and Done on the right, each 100 wide with a 10 pixel gap, spanning centerX - 105 to
         * centerX + 105.
         */
        private void addBottomButtons(int centerX) {
            if (section == Section.TOP) {
                this.method_37063(class_4185.method_46430(class_2561.method_43470("完了"), button -> this.method_25419())
                    .method_46434(centerX - 50, this.field_22790 - 26, 100, 20)
                    .method_46431());
                return;
            }

            this.method_37063(class_4185.method_46430(class_2561.method_43470("戻る"), button -> openBackSection())
                .method_46434(centerX - 105, this.field_22790 - 26, 100, 20)
                .method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43470("完了"), button -> this.method_25419())
                .method_46434(centerX + 5, this.field_22790 - 26, 100, 20)
                .method_46431());
        }

        /**
         * Back moves up one level: a tool page returns to the tool list, and every other non-top
         * section returns to the top.
         */
        private void openBackSection() {
            if (isToolDetail(section)) {
                openSection(Section.TOOL_SETTINGS);
            } else {
                openSection(Section.TOP);
            }
        }

        /**
         * This list has to be kept in step with TOOL_SECTIONS, or a tool page would get the wrong
         * Back target and the wrong breadcrumb.
         */
        private boolean isToolDetail(Section current) {
            return current == Section.ABYSSAL
                || current == Section.ANCIENT_DEBRIS
                || current == Section.ORE_VEIN
                || current == Section.GIANT_TREE
                || current == Section.END_PIERCER;
        }

        /**
         * toolPage is not reset here, so going back to the tool list from a tool page shows the
         * same page as before.
         */
        private void openSection(Section targetSection) {
            section = targetSection;
            refresh();
        }

        /**
         * The rebuild calls method_37067 before method_25426, so the buttons for the new section
         * or page are laid out again from scratch.
         */
        private void refresh() {
            this.method_37067();
            this.method_25426();
        }

        /**
         * Builds the breadcrumb shown under the title, for example GIANT_TREE gives "トップ > ツール設定 >
         * 巨樹伐採斧" and DISPLAY gives "トップ > 表示設定".
         */
        private String sectionTitle() {
            if (section == Section.TOP) {
                return "トップ";
            }
            if (isToolDetail(section)) {
                return "トップ > ツール設定 > " + section.label;
            }
            return "トップ > " + section.label;
        }
    }
}
