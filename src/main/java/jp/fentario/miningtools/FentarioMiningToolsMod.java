/*
 * Keeps a properties-file configuration, registers five tool items and two recipe serializers, and
 * supplies the tools' behaviour. The shared static CONFIG is loaded lazily by every getter and
 * setter. It is migrated to configVersion 6, padded with defaults and written back. The tool
 * classes read it on each call, so edits made through the setters take effect without a restart.
 * The End tool keeps per-player static maps for scan mode, running searches and cached results,
 * and onInitialize hooks a server-tick handler that advances those searches a few chunks at a
 * time. The axe collects connected logs and then leaves by breadth-first search before breaking
 * them in one pass.
 */
package jp.fentario.miningtools;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7706;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9694;
import net.minecraft.class_9886;

/**
 * All item and serializer fields below are static initialisers, so they are placed in the
 * registries as soon as this class is initialised. That is independent of onInitialize and of
 * every enable flag in the config.
 */
public class FentarioMiningToolsMod implements ModInitializer {
	/**
	 * One Properties object is shared by all code here. Values are kept as strings and parsed on
	 * every read, so a change is seen by the very next call.
	 */
	private static final Properties CONFIG = new Properties();
	private static boolean configLoaded = false;

	/**
	 * The flag is set before any I/O, so a failed read or write is never retried, and the
	 * loadConfig call inside saveConfig returns at once. When no file exists, CONFIG starts empty
	 * and every migration step runs; those steps only write values equal to the defaults. The file
	 * is rewritten on each first load with the store header, so hand-written comments in it are
	 * not kept.
	 */
	private static void loadConfig() {
		if (configLoaded) return;
		configLoaded = true;
		java.nio.file.Path configPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("fentario_mining_tools.properties");
		if (java.nio.file.Files.exists(configPath)) {
			try (java.io.BufferedReader reader = java.nio.file.Files.newBufferedReader(configPath)) {
				// A read error is swallowed; whatever keys were parsed before it stay, and
				// migration and defaults fill in the rest.
				CONFIG.load(reader);
			} catch (java.io.IOException ignored) {
			}
		}
		// Migration has to come first: setDefaultConfigValues would put configVersion "6" into an
		// old file that has no version key, and that would make every migration step skip.
		migrateConfigValues();
		setDefaultConfigValues();
		// 初期値でファイルを作る
		try {
			java.nio.file.Files.createDirectories(configPath.getParent());
			try (java.io.BufferedWriter writer = java.nio.file.Files.newBufferedWriter(configPath)) {
				CONFIG.store(writer, "Fentario Mining Tools config");
			}
		} catch (java.io.IOException ignored) {
		}
	}
	/**
	 * Any version text outside "2" to "6", including an unknown higher number or garbage, is
	 * treated like "1", so all steps run and the result is "6". Each later block reads
	 * configVersion again because the block before it may just have raised it.
	 */
	private static void migrateConfigValues() {
		String version = CONFIG.getProperty("configVersion", "1");
		// Each step runs only for a file older than the version it sets.
		if (!"2".equals(version) && !"3".equals(version) && !"4".equals(version) && !"5".equals(version) && !"6".equals(version)) {
			// Only a missing key or exactly "8" is replaced by DETECT_RADIUS (6), so a range the
			// user set to any other value survives.
			if (!CONFIG.containsKey("ancientDebrisDetectionRange")
					|| "8".equals(CONFIG.getProperty("ancientDebrisDetectionRange"))) {
				CONFIG.setProperty("ancientDebrisDetectionRange", String.valueOf(AncientDebrisSeekerPickaxeItem.DETECT_RADIUS));
			}
			CONFIG.putIfAbsent("abyssalBedrockRequireBeacon", "false");
			CONFIG.remove("giantTreeAxeBulkSpeedMultiplier");
			CONFIG.setProperty("configVersion", "2");
		}

		if (!"3".equals(CONFIG.getProperty("configVersion", "1"))
				&& !"4".equals(CONFIG.getProperty("configVersion", "1")) && !"5".equals(CONFIG.getProperty("configVersion", "1")) && !"6".equals(CONFIG.getProperty("configVersion", "1"))) {
			// Only known old values are rewritten: multiplier "2" becomes "1", divisor "5" or "10"
			// becomes "30", and cost "300" becomes "500". Any other custom value is left alone.
			if (!CONFIG.containsKey("giantTreeAxeBulkDurabilityMultiplier")
					|| "2".equals(CONFIG.getProperty("giantTreeAxeBulkDurabilityMultiplier"))) {
				CONFIG.setProperty("giantTreeAxeBulkDurabilityMultiplier", "1");
			}
			if (!CONFIG.containsKey("giantTreeAxeBulkSpeedDivisor")
					|| "5".equals(CONFIG.getProperty("giantTreeAxeBulkSpeedDivisor"))
					|| "10".equals(CONFIG.getProperty("giantTreeAxeBulkSpeedDivisor"))) {
				CONFIG.setProperty("giantTreeAxeBulkSpeedDivisor", "30");
			}
			if (!CONFIG.containsKey("abyssalBedrockDurabilityCost")
					|| "300".equals(CONFIG.getProperty("abyssalBedrockDurabilityCost"))) {
				CONFIG.setProperty("abyssalBedrockDurabilityCost", "500");
			}
			CONFIG.setProperty("configVersion", "3");
		}
		if (!"4".equals(CONFIG.getProperty("configVersion", "1"))
				&& !"5".equals(CONFIG.getProperty("configVersion", "1")) && !"6".equals(CONFIG.getProperty("configVersion", "1"))) {
			// putIfAbsent keeps a user's existing choice and only adds the key when it is missing.
			CONFIG.putIfAbsent("enableReinforcedDeepslateRecipe", "false");
			CONFIG.putIfAbsent("enableBedrockRecipe", "false");
			CONFIG.setProperty("configVersion", "4");
		}
		if (!"5".equals(CONFIG.getProperty("configVersion", "1"))
				&& !"6".equals(CONFIG.getProperty("configVersion", "1"))) {
			CONFIG.putIfAbsent("showConfigChangeMessages", "false");
			CONFIG.putIfAbsent("showSearchParticles", "true");
			CONFIG.putIfAbsent("showSearchOutlines", "true");
			CONFIG.setProperty("configVersion", "5");
		}
		// Step 6 removes showSearchParticles even when step 5 added it just before, so a file
		// going from 4 to 6 ends up without that key.
		if (!"6".equals(CONFIG.getProperty("configVersion", "1"))) {
			CONFIG.putIfAbsent("searchOutlineWidth", "2");
			CONFIG.remove("showSearchParticles");
			CONFIG.setProperty("configVersion", "6");
		}
	}

	/**
	 * Every default uses putIfAbsent, so values from the file or from migration are never
	 * overwritten. This list is the full set of keys the file will contain after the first load.
	 */
	private static void setDefaultConfigValues() {
		CONFIG.putIfAbsent("configVersion", "6");
		CONFIG.putIfAbsent("enableMiningTools", "true");
		CONFIG.putIfAbsent("abyssalPiercerPickaxeEnabled", "true");
		CONFIG.putIfAbsent("ancientDebrisSeekerPickaxeEnabled", "true");
		CONFIG.putIfAbsent("oreVeinSeekerPickaxeEnabled", "true");
		CONFIG.putIfAbsent("giantTreeAxeEnabled", "true");
		CONFIG.putIfAbsent("endPiercerPickaxeEnabled", "true");
		CONFIG.putIfAbsent("abyssalFastObsidianEnabled", "true");
		CONFIG.putIfAbsent("abyssalFastDeepslateEnabled", "false");
		CONFIG.putIfAbsent("abyssalBedrockBreakEnabled", "true");
		CONFIG.putIfAbsent("abyssalBedrockDurabilityCost", "500");
		CONFIG.putIfAbsent("abyssalBedrockRequireBeacon", "false");
		// DETECT_RADIUS is a compile-time constant, so reading it here does not depend on the
		// nested class being initialised.
		CONFIG.putIfAbsent("ancientDebrisDetectionRange", String.valueOf(AncientDebrisSeekerPickaxeItem.DETECT_RADIUS));
		CONFIG.putIfAbsent("ancientDebrisFastAncientDebrisEnabled", "true");
		CONFIG.putIfAbsent("ancientDebrisFastBlackstoneEnabled", "true");
		CONFIG.putIfAbsent("ancientDebrisFastBasaltEnabled", "true");
		CONFIG.putIfAbsent("oreVeinDetectionRange", String.valueOf(OreVeinSeekerPickaxeItem.DETECT_RADIUS));
		CONFIG.putIfAbsent("oreVeinFastMiningEnabled", "false");
		CONFIG.putIfAbsent("giantTreeAxeBulkDurabilityMultiplier", "1");
		CONFIG.putIfAbsent("giantTreeAxeBulkSpeedDivisor", "30");
		CONFIG.putIfAbsent("giantTreeAxeMaxBlocks", "512");
		CONFIG.putIfAbsent("giantTreeAxeMaxLeaves", "1024");
		CONFIG.putIfAbsent("endPiercerFastEndStoneEnabled", "true");
		CONFIG.putIfAbsent("endPiercerGatewaySearchCost", "100");
		CONFIG.putIfAbsent("endPiercerEndCitySearchCost", "500");
		CONFIG.putIfAbsent("enableReinforcedDeepslateRecipe", "false");
		CONFIG.putIfAbsent("enableBedrockRecipe", "false");
		CONFIG.putIfAbsent("showConfigChangeMessages", "false");
		CONFIG.putIfAbsent("showSearchOutlines", "true");
		CONFIG.putIfAbsent("searchOutlineWidth", "2");
	}

	/**
	 * Writes the whole Properties map, not just the changed key. An I/O error is ignored, so the
	 * in-memory value still changes for this session even if the file is not updated.
	 */
	private static void saveConfig() {
		loadConfig();
		java.nio.file.Path configPath = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("fentario_mining_tools.properties");
		try {
			java.nio.file.Files.createDirectories(configPath.getParent());
			try (java.io.BufferedWriter writer = java.nio.file.Files.newBufferedWriter(configPath)) {
				CONFIG.store(writer, "Fentario Mining Tools config");
			}
		} catch (java.io.IOException ignored) {
		}
	}
	/**
	 * Stores "true" or "false", which getConfigBoolean reads back unchanged.
	 */
	public static void setConfigBoolean(String key, boolean value) {
		loadConfig();
		CONFIG.setProperty(key, String.valueOf(value));
		saveConfig();
	}

	/**
	 * The value is clamped before it is stored, so the file never holds an out-of-range number
	 * from this path. For example, value 12 with range 1 to 8 stores "8", and -3 stores "1".
	 */
	public static void setConfigInt(String key, int value, int min, int max) {
		loadConfig();
		int clamped = Math.max(min, Math.min(max, value));
		CONFIG.setProperty(key, String.valueOf(clamped));
		saveConfig();
	}

	/**
	 * Clamped like setConfigInt and stored through String.valueOf, so 1.5F is written as "1.5".
	 */
	public static void setConfigFloat(String key, float value, float min, float max) {
		loadConfig();
		float clamped = Math.max(min, Math.min(max, value));
		CONFIG.setProperty(key, String.valueOf(clamped));
		saveConfig();
	}

	/**
	 * A missing key falls back to the text of fallback. After trimming, "true", "yes" and "on" in
	 * any letter case, or exactly "1", count as true. Anything else, such as "false", "no", "2" or
	 * an empty value, counts as false.
	 */
	public static boolean getConfigBoolean(String key, boolean fallback) {
		loadConfig();
		String value = CONFIG.getProperty(key, String.valueOf(fallback)).trim();
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equals("1") || value.equalsIgnoreCase("on");
	}

	/**
	 * " 42 " parses as 42 after trimming. "5000" with range 1 to 3000 gives 3000. Text that fails
	 * to parse, such as "abc" or "1.5", returns fallback exactly as passed, without clamping it to
	 * min and max.
	 */
	public static int getConfigInt(String key, int fallback, int min, int max) {
		loadConfig();
		try {
			int parsed = Integer.parseInt(CONFIG.getProperty(key, String.valueOf(fallback)).trim());
			return Math.max(min, Math.min(max, parsed));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Same flow as getConfigInt: trim, parse, clamp to min and max, or return the unclamped
	 * fallback when parsing throws.
	 */
	public static float getConfigFloat(String key, float fallback, float min, float max) {
		loadConfig();
		try {
			float parsed = Float.parseFloat(CONFIG.getProperty(key, String.valueOf(fallback)).trim());
			return Math.max(min, Math.min(max, parsed));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Master switch. Each tool method and the creative-tab callback test it before their own
	 * per-tool flag, and fall back to default behaviour when it is false.
	 */
	public static boolean isModEnabled() {
		return getConfigBoolean("enableMiningTools", true);
	}


	public static final String MOD_ID = "fentario_mining_tools";

	/**
	 * Each tool pairs an identifier under MOD_ID with a registry key built from
	 * class_7924.field_41197. The same key is then given both to the registry call and to the item
	 * settings.
	 */
	public static final class_2960 ABYSSAL_PIERCER_PICKAXE_ID = class_2960.method_60655(MOD_ID, "abyssal_piercer_pickaxe");
	public static final class_5321<class_1792> ABYSSAL_PIERCER_PICKAXE_KEY = class_5321.method_29179(class_7924.field_41197, ABYSSAL_PIERCER_PICKAXE_ID);

	public static final class_2960 ANCIENT_DEBRIS_SEEKER_PICKAXE_ID = class_2960.method_60655(MOD_ID, "ancient_debris_seeker_pickaxe");
	public static final class_5321<class_1792> ANCIENT_DEBRIS_SEEKER_PICKAXE_KEY = class_5321.method_29179(class_7924.field_41197, ANCIENT_DEBRIS_SEEKER_PICKAXE_ID);

	public static final class_2960 ORE_VEIN_SEEKER_PICKAXE_ID = class_2960.method_60655(MOD_ID, "ore_vein_seeker_pickaxe");
	public static final class_5321<class_1792> ORE_VEIN_SEEKER_PICKAXE_KEY = class_5321.method_29179(class_7924.field_41197, ORE_VEIN_SEEKER_PICKAXE_ID);

	public static final class_2960 GIANT_TREE_AXE_ID = class_2960.method_60655(MOD_ID, "giant_tree_axe");
	public static final class_5321<class_1792> GIANT_TREE_AXE_KEY = class_5321.method_29179(class_7924.field_41197, GIANT_TREE_AXE_ID);

	public static final class_2960 END_PIERCER_PICKAXE_ID = class_2960.method_60655(MOD_ID, "end_piercer_pickaxe");
	public static final class_5321<class_1792> END_PIERCER_PICKAXE_KEY = class_5321.method_29179(class_7924.field_41197, END_PIERCER_PICKAXE_ID);

	/**
	 * The serializer wraps a constructor reference taking a class_7710, so the game builds one
	 * ReinforcedDeepslateConfigRecipe per recipe definition that names this serializer.
	 */
	public static final class_1865<ReinforcedDeepslateConfigRecipe> REINFORCED_DEEPSLATE_CONFIG_RECIPE_SERIALIZER = class_2378.method_10230(
			class_7923.field_41189,
			class_2960.method_60655(MOD_ID, "reinforced_deepslate_config_recipe"),
			new class_1852.class_1866<>(ReinforcedDeepslateConfigRecipe::new)
	);

	public static final class_1865<BedrockConfigRecipe> BEDROCK_CONFIG_RECIPE_SERIALIZER = class_2378.method_10230(
			class_7923.field_41189,
			class_2960.method_60655(MOD_ID, "bedrock_config_recipe"),
			new class_1852.class_1866<>(BedrockConfigRecipe::new)
	);

	/**
	 * The numbers passed through method_7895, method_61649 and method_66330 are fixed at class
	 * init. They are not read from the config.
	 */
	public static final class_1792 ABYSSAL_PIERCER_PICKAXE = class_2378.method_39197(
			class_7923.field_41178,
			ABYSSAL_PIERCER_PICKAXE_KEY,
			new AbyssalPiercerPickaxeItem(new class_1792.class_1793()
					.method_63686(ABYSSAL_PIERCER_PICKAXE_KEY)
					.method_7895(3000)
					.method_61649(15)
					.method_66330(class_9886.field_52590, 1.0F, -2.8F))
	);

	public static final class_1792 ANCIENT_DEBRIS_SEEKER_PICKAXE = class_2378.method_39197(
			class_7923.field_41178,
			ANCIENT_DEBRIS_SEEKER_PICKAXE_KEY,
			new AncientDebrisSeekerPickaxeItem(new class_1792.class_1793()
					.method_63686(ANCIENT_DEBRIS_SEEKER_PICKAXE_KEY)
					.method_7895(2800)
					.method_61649(15)
					.method_66330(class_9886.field_52590, 1.0F, -2.8F))
	);

	public static final class_1792 ORE_VEIN_SEEKER_PICKAXE = class_2378.method_39197(
			class_7923.field_41178,
			ORE_VEIN_SEEKER_PICKAXE_KEY,
			new OreVeinSeekerPickaxeItem(new class_1792.class_1793()
					.method_63686(ORE_VEIN_SEEKER_PICKAXE_KEY)
					.method_7895(2800)
					.method_61649(15)
					.method_66330(class_9886.field_52590, 1.0F, -2.8F))
	);

	/**
	 * The axe is the only tool built with method_67190 instead of method_66330, and with the
	 * values 5.0F and -3.0F.
	 */
	public static final class_1792 GIANT_TREE_AXE = class_2378.method_39197(
			class_7923.field_41178,
			GIANT_TREE_AXE_KEY,
			new GiantTreeAxeItem(new class_1792.class_1793()
					.method_63686(GIANT_TREE_AXE_KEY)
					.method_7895(2400)
					.method_61649(15)
					.method_67190(class_9886.field_52590, 5.0F, -3.0F))
	);

	public static final class_1792 END_PIERCER_PICKAXE = class_2378.method_39197(
			class_7923.field_41178,
			END_PIERCER_PICKAXE_KEY,
			new EndPiercerPickaxeItem(new class_1792.class_1793()
					.method_63686(END_PIERCER_PICKAXE_KEY)
					.method_7895(2800)
					.method_61649(15)
					.method_66330(class_9886.field_52590, 1.0F, -2.8F))
	);

	/**
	 * Whether this recipe matches is decided at crafting time from the config, so
	 * enableReinforcedDeepslateRecipe can be toggled while the game runs and the next matching
	 * attempt sees the new value.
	 */
	public static class ReinforcedDeepslateConfigRecipe extends class_1852 {
		public ReinforcedDeepslateConfigRecipe(class_7710 category) {
			super(category);
		}

		public boolean matches(class_9694 input, class_1937 world) {
			if (!FentarioMiningToolsMod.getConfigBoolean("enableReinforcedDeepslateRecipe", false)) {
				return false;
			}
			// Matches only nine field_28888 items filling an exact 3x3 input; any other item or an
			// empty slot makes isFull3x3Of return false.
			return FentarioMiningToolsMod.isFull3x3Of(input, class_2246.field_28888.method_8389());
		}

		/**
		 * The input is ignored and the output is always a single field_38420 item.
		 */
		public class_1799 craft(class_9694 input, class_7225.class_7874 registries) {
			return new class_1799(class_2246.field_38420.method_8389());
		}

		public boolean fits(int width, int height) {
			return width >= 3 && height >= 3;
		}

		/**
		 * method_8119 ties this recipe to the serializer constant above. The two overrides that
		 * follow only forward to craft and matches, so those named methods hold the logic.
		 */
		@Override
		public class_1865<? extends class_1852> method_8119() {
			return REINFORCED_DEEPSLATE_CONFIG_RECIPE_SERIALIZER;
		}

		@Override
		public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
			return craft(input, registries);
		}

		@Override
		public boolean method_8115(class_9694 input, class_1937 world) {
			return matches(input, world);
		}
	}

	/**
	 * Takes field_38420, the output of ReinforcedDeepslateConfigRecipe, as its input. With both
	 * flags on, nine field_28888 give one field_38420, and nine of those give one field_9987.
	 */
	public static class BedrockConfigRecipe extends class_1852 {
		public BedrockConfigRecipe(class_7710 category) {
			super(category);
		}

		public boolean matches(class_9694 input, class_1937 world) {
			if (!FentarioMiningToolsMod.getConfigBoolean("enableBedrockRecipe", false)) {
				return false;
			}
			return FentarioMiningToolsMod.isFull3x3Of(input, class_2246.field_38420.method_8389());
		}

		public class_1799 craft(class_9694 input, class_7225.class_7874 registries) {
			return new class_1799(class_2246.field_9987.method_8389());
		}

		public boolean fits(int width, int height) {
			return width >= 3 && height >= 3;
		}

		@Override
		public class_1865<? extends class_1852> method_8119() {
			return BEDROCK_CONFIG_RECIPE_SERIALIZER;
		}

		@Override
		public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
			return craft(input, registries);
		}

		@Override
		public boolean method_8115(class_9694 input, class_1937 world) {
			return matches(input, world);
		}
	}

	/**
	 * Both dimension getters must return exactly 3, so a smaller or larger input is rejected
	 * before any slot is read. Every slot up to method_59983 must then satisfy method_31574 for
	 * the item, and the first mismatch stops the loop.
	 */
	private static boolean isFull3x3Of(class_9694 input, class_1792 item) {
		if (input.method_59991() != 3 || input.method_59992() != 3) {
			return false;
		}
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (!stack.method_31574(item)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onInitialize() {
		// Loading here creates or rewrites the config file at startup instead of waiting for the
		// first tool interaction.
		loadConfig();
		// The callback checks the flags each time it runs. A disabled tool is left out of this
		// tab's entries but remains registered, and its methods fall back to the base behaviour.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			if (!isModEnabled()) {
				return;
			}
			if (getConfigBoolean("abyssalPiercerPickaxeEnabled", true)) {
				entries.method_45421(ABYSSAL_PIERCER_PICKAXE);
			}
			if (getConfigBoolean("ancientDebrisSeekerPickaxeEnabled", true)) {
				entries.method_45421(ANCIENT_DEBRIS_SEEKER_PICKAXE);
			}
			if (getConfigBoolean("oreVeinSeekerPickaxeEnabled", true)) {
				entries.method_45421(ORE_VEIN_SEEKER_PICKAXE);
			}
			if (getConfigBoolean("giantTreeAxeEnabled", true)) {
				entries.method_45421(GIANT_TREE_AXE);
			}
			if (getConfigBoolean("endPiercerPickaxeEnabled", true)) {
				entries.method_45421(END_PIERCER_PICKAXE);
			}
		});

		// Runs after every server tick and does nothing while no End search is active.
		ServerTickEvents.END_SERVER_TICK.register(server -> EndPiercerPickaxeItem.tickActiveSearches(server));
	}

	public static class AbyssalPiercerPickaxeItem extends class_1792 {
		public static final int BEDROCK_EXTRA_DAMAGE = 299;

		public AbyssalPiercerPickaxeItem(class_1792.class_1793 settings) {
			super(settings);
		}

		/**
		 * Efficiency adds 0.003 to a base of 0.01, capped at 0.025. Level 0 gives 0.01, level 3
		 * gives 0.019, and level 5 or higher gives 0.025.
		 */
		public static float getBedrockBreakingDelta(class_1799 stack) {
			int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
			return Math.min(0.025F, 0.01F + efficiencyLevel * 0.003F);
		}

		/**
		 * One point is taken off the configured cost, and the rest is divided by Unbreaking level
		 * + 1, rounding up. With the default 500: level 0 gives 499, level 3 gives ceil(499 / 4) =
		 * 125. A configured cost of 1 gives 0. The config value is clamped to 1 to 3000 first.
		 */
		public static int getBedrockExtraDamage(class_1799 stack) {
			int unbreakingLevel = getEnchantmentLevel(stack, class_1893.field_9119);
			int configuredCost = getConfigInt("abyssalBedrockDurabilityCost", 300, 1, 3000);
			int extraCost = Math.max(0, configuredCost - 1);
			return Math.max(0, (int) Math.ceil((double) extraCost / (unbreakingLevel + 1)));
		}

		/**
		 * Checks run in order, so a state that is both a fast-obsidian and a fast-deepslate target
		 * gets the obsidian value. Each tuned branch returns only when its own config flag is on;
		 * otherwise control falls through to the next check.
		 */
		@Override
		public float method_58404(class_1799 stack, class_2680 state) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("abyssalPiercerPickaxeEnabled", true)) {
				return super.method_58404(stack, state);
			}
			if (isFastObsidianTarget(state) && FentarioMiningToolsMod.getConfigBoolean("abyssalFastObsidianEnabled", true)) {
				int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
				// Efficiency 0 gives 80, level 3 gives 104, and level 5 or higher hits the 120
				// cap.
				return Math.min(120.0F, 80.0F + efficiencyLevel * 8.0F);
			}
			if (isFastDeepslateTarget(state) && FentarioMiningToolsMod.getConfigBoolean("abyssalFastDeepslateEnabled", false)) {
				int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
				// Efficiency 0 gives 28, level 5 gives 53, and level 8 or higher reaches the 64
				// cap (28 + 40 = 68 is capped).
				return Math.min(64.0F, 28.0F + efficiencyLevel * 5.0F);
			}
			// field_9987 gets a flat 1.0 that ignores efficiency. The abyssalBedrockBreakEnabled
			// flag is not checked here; it only gates the extra wear in method_7879.
			if (state.method_27852(class_2246.field_9987)) {
				return 1.0F;
			}
			return super.method_58404(stack, state);
		}

		@Override
		public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
			boolean result = super.method_7879(stack, world, state, pos, miner);
			if (world.method_8608() || !state.method_27852(class_2246.field_9987) || !(miner instanceof class_3222 player)) {
				return result;
			}
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("abyssalPiercerPickaxeEnabled", true) || !FentarioMiningToolsMod.getConfigBoolean("abyssalBedrockBreakEnabled", true)) {
				return result;
			}
			int extraDamage = getBedrockExtraDamage(stack);
			// Damage is capped at the maximum, and reaching it removes one item from the stack.
			// For example, with maximum 3000, damage 2800 and extra 499, the total is min(3000,
			// 3299) = 3000, so the stack shrinks by one.
			int newDamage = Math.min(stack.method_7936(), stack.method_7919() + extraDamage);
			stack.method_7974(newDamage);
			if (newDamage >= stack.method_7936()) {
				stack.method_7934(1);
			}
			return result;
		}
	}

	/**
	 * DETECT_RADIUS (6) is the value written as the ancientDebrisDetectionRange default and used
	 * by migration.
	 */
	public static class AncientDebrisSeekerPickaxeItem extends class_1792 {
		public static final int DETECT_RADIUS = 6;
		private static final int DETECT_TICK_INTERVAL = 5;

		public AncientDebrisSeekerPickaxeItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public float method_58404(class_1799 stack, class_2680 state) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("ancientDebrisSeekerPickaxeEnabled", true)) {
				return super.method_58404(stack, state);
			}
			int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
			// Efficiency 0 gives 52, level 5 gives 102, and level 6 or higher hits the 110 cap.
			// When ancientDebrisFastAncientDebrisEnabled is off, field_22109 also fails
			// isNetherMiningTarget, because that method gates it on the same flag, so it falls
			// through to super.
			if (state.method_27852(class_2246.field_22109) && FentarioMiningToolsMod.getConfigBoolean("ancientDebrisFastAncientDebrisEnabled", true)) {
				return Math.min(110.0F, 52.0F + efficiencyLevel * 10.0F);
			}
			if (isNetherMiningTarget(state)) {
				// Used for the basalt and blackstone groups that isNetherMiningTarget enables:
				// efficiency 0 gives 36, level 6 gives 78, and level 7 or higher is capped at 80.
				return Math.min(80.0F, 36.0F + efficiencyLevel * 7.0F);
			}
			return super.method_58404(stack, state);
		}

		@Override
		public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
			super.method_7888(stack, world, entity, slot);
		}
	}

	public static class OreVeinSeekerPickaxeItem extends class_1792 {
		/**
		 * Used as the default for oreVeinDetectionRange in the config.
		 */
		public static final int DETECT_RADIUS = 8;

		public OreVeinSeekerPickaxeItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public float method_58404(class_1799 stack, class_2680 state) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("oreVeinSeekerPickaxeEnabled", true)) {
				return super.method_58404(stack, state);
			}
			// Unlike the other tools, fast mining here is off by default, so with a fresh config
			// every state reaches super.
			if (!FentarioMiningToolsMod.getConfigBoolean("oreVeinFastMiningEnabled", false)) {
				return super.method_58404(stack, state);
			}
			if (isOreVeinTarget(state)) {
				int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
				// Efficiency 0 gives 42, level 5 gives 82, and level 7 or higher is capped at 96
				// (42 + 56 = 98).
				return Math.min(96.0F, 42.0F + efficiencyLevel * 8.0F);
			}
			return super.method_58404(stack, state);
		}

	}

	/**
	 * Right-click starts or reports a search of the End around the player, for either field_10613
	 * blocks or a set of five signature blocks. Sneak-use cycles the mode. Durability is paid when
	 * a search starts, and tickActiveSearches carries the search to completion across later ticks.
	 */
	public static class EndPiercerPickaxeItem extends class_1792 {
		/**
		 * Radii are in blocks and are turned into chunk rings by EndPiercerSearchTask: 512 becomes
		 * 32 rings and 768 becomes 48. The Y bounds limit which heights each column checks.
		 */
		private static final int GATEWAY_SEARCH_RADIUS_XZ = 512;
		private static final int GATEWAY_SEARCH_MIN_Y = 48;
		private static final int GATEWAY_SEARCH_MAX_Y = 96;
		/**
		 * Chunks scanned per server tick. A gateway search visits 8 chunks per tick, an End city
		 * search 24, so a search with no hit finishes over a few hundred ticks.
		 */
		private static final int GATEWAY_CHUNKS_PER_TICK = 8;
		/**
		 * Cooldowns are in ticks and are measured from the time a search finishes. Within a
		 * cooldown, use shows the cached result, which the display rounds up to whole seconds
		 * using 20 ticks per second.
		 */
		private static final int GATEWAY_SEARCH_COOLDOWN_TICKS = 100;
		private static final int END_CITY_SEARCH_RADIUS_XZ = 768;
		private static final int END_CITY_SEARCH_MIN_Y = 48;
		private static final int END_CITY_SEARCH_MAX_Y = 192;
		/**
		 * End city scans sample every 4th block on x, z and y, trading detail for speed; gateway
		 * scans read every block.
		 */
		private static final int END_CITY_SEARCH_STEP = 4;
		private static final int END_CITY_CHUNKS_PER_TICK = 24;
		private static final int END_CITY_SEARCH_COOLDOWN_TICKS = 200;
		/**
		 * Minimum tick gap between progress messages for a running search.
		 */
		private static final int SEARCH_PROGRESS_INTERVAL_TICKS = 40;
		/**
		 * All four maps are keyed by player UUID and live as long as the loaded class. Only
		 * ACTIVE_SEARCHES loses entries, so cached results and scan modes stay across logouts. A
		 * player missing from END_PIERCER_SCAN_MODE is treated as GATEWAY.
		 */
		private static final Map<UUID, GatewaySearchResult> GATEWAY_SEARCH_CACHE = new HashMap<>();
		private static final Map<UUID, EndCitySearchResult> END_CITY_SEARCH_CACHE = new HashMap<>();
		private static final Map<UUID, EndPiercerSearchTask> ACTIVE_SEARCHES = new HashMap<>();
		private static final Map<UUID, EndPiercerScanMode> END_PIERCER_SCAN_MODE = new HashMap<>();

		public EndPiercerPickaxeItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public float method_58404(class_1799 stack, class_2680 state) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("endPiercerPickaxeEnabled", true)) {
				return super.method_58404(stack, state);
			}
			if (FentarioMiningToolsMod.getConfigBoolean("endPiercerFastEndStoneEnabled", true)) {
				// Only field_10471 is sped up. Efficiency 0 gives 48, level 5 gives 83, and level
				// 6 or higher is capped at 90.
				if (state.method_27852(class_2246.field_10471)) {
					int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
					return Math.min(90.0F, 48.0F + efficiencyLevel * 7.0F);
				}
			}
			return super.method_58404(stack, state);
		}

		@Override
		public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
			if (world.method_8608()) {
				return class_1269.field_5812;
			}
			return handleEndPiercerUse(world, user, user.method_5998(hand));
		}

		@Override
		public class_1269 method_7884(class_1838 context) {
			class_1937 world = context.method_8045();
			class_1657 player = context.method_8036();
			if (world.method_8608() || player == null) {
				return class_1269.field_5812;
			}
			return handleEndPiercerUse(world, player, context.method_8041());
		}

		/**
		 * Checks run in a fixed order: the enable flags, a sneak mode change, mode OFF, the
		 * dimension, the class_3218 cast, an already running search, then a new search in the
		 * current mode. Each failing check returns field_5812 after at most a message and a sound.
		 */
		private static class_1269 handleEndPiercerUse(class_1937 world, class_1657 player, class_1799 stack) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("endPiercerPickaxeEnabled", true)) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7このツールは設定で無効化されています。"), true);
				return class_1269.field_5812;
			}

			UUID playerUuid = player.method_5667();

			// When method_5715 is true, use only cycles the mode and drops any running search.
			// Durability already paid for that search is not returned.
			if (player.method_5715()) {
				EndPiercerScanMode nextMode = getNextScanMode(END_PIERCER_SCAN_MODE.getOrDefault(playerUuid, EndPiercerScanMode.GATEWAY));
				END_PIERCER_SCAN_MODE.put(playerUuid, nextMode);
				ACTIVE_SEARCHES.remove(playerUuid);

				if (nextMode == EndPiercerScanMode.GATEWAY) {
					player.method_7353(class_2561.method_43470("§5[終界探索] §d探査モードを §eゲートウェイ探査 §dに設定しました。"), true);
					world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.55F, 1.25F);
				} else if (nextMode == EndPiercerScanMode.END_CITY) {
					player.method_7353(class_2561.method_43470("§5[終界探索] §d探査モードを §bエンドシティ探査 §dに設定しました。"), true);
					world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.55F, 1.45F);
				} else {
					player.method_7353(class_2561.method_43470("§5[終界探索] §7探査モードを §8OFF §7に設定しました。"), true);
					world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.45F, 0.85F);
				}
				return class_1269.field_5812;
			}

			EndPiercerScanMode scanMode = END_PIERCER_SCAN_MODE.getOrDefault(playerUuid, EndPiercerScanMode.GATEWAY);
			if (scanMode == EndPiercerScanMode.OFF) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7探査モードは §8OFF §7です。Shift+右クリックで切り替えできます。"), true);
				return class_1269.field_5812;
			}

			// Searches start only when the world's method_27983 equals class_1937.field_25181, the
			// same key tickActiveSearches uses to fetch the world it scans.
			if (world.method_27983() != class_1937.field_25181) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7探査は §5ジ・エンド §7でのみ使用できます。"), true);
				world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.35F, 0.7F);
				return class_1269.field_5812;
			}

			if (!(world instanceof class_3218 serverWorld)) {
				return class_1269.field_5812;
			}

			// Only one search per player at a time; using the tool again while one runs only
			// reports its progress.
			EndPiercerSearchTask active = ACTIVE_SEARCHES.get(playerUuid);
			if (active != null) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7" + active.getDisplayName() + "中... §f" + active.getProgressPercent() + "%"), true);
				return class_1269.field_5812;
			}

			if (scanMode == EndPiercerScanMode.END_CITY) {
				return startEndCitySearch(serverWorld, player, playerUuid, stack);
			}

			return startGatewaySearch(serverWorld, player, playerUuid, stack);
		}

		/**
		 * Players for whom method_68878 is true always pass. Otherwise the stack must be
		 * damageable and keep at least cost points. For example, maximum 2800, damage 2750 and
		 * cost 100 leave 50, so the search is refused. A stack that is not damageable never
		 * passes.
		 */
		private static boolean hasSearchDurability(class_1657 player, class_1799 stack, int cost) {
			if (player.method_68878()) {
				return true;
			}
			return stack.method_7963() && stack.method_7936() - stack.method_7919() >= cost;
		}

		/**
		 * Same pattern as the bedrock wear: damage is raised by cost, capped at the maximum, and
		 * reaching the maximum removes one item from the stack.
		 */
		private static void consumeSearchDurability(class_1657 player, class_1799 stack, int cost) {
			if (player.method_68878()) {
				return;
			}
			if (!stack.method_7963()) {
				return;
			}
			int newDamage = Math.min(stack.method_7936(), stack.method_7919() + cost);
			stack.method_7974(newDamage);
			if (newDamage >= stack.method_7936()) {
				stack.method_7934(1);
			}
		}

		/**
		 * A cached result inside the cooldown is shown again at no cost. For example, with a
		 * search finished at tick 1000 and now at tick 1040, 60 ticks remain and the display shows
		 * (60 + 19) / 20 = 3 seconds. The check now >= searchTime keeps a tick clock that went
		 * backwards from producing a negative age.
		 */
		private static class_1269 startGatewaySearch(class_3218 world, class_1657 player, UUID playerUuid, class_1799 stack) {
			long now = world.method_75260();
			GatewaySearchResult cached = GATEWAY_SEARCH_CACHE.get(playerUuid);
			if (cached != null && now >= cached.searchTime && now - cached.searchTime < GATEWAY_SEARCH_COOLDOWN_TICKS) {
				int remainingTicks = (int) (GATEWAY_SEARCH_COOLDOWN_TICKS - (now - cached.searchTime));
				showGatewayResult(player, cached.found, remainingTicks, true);
				world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.45F, 1.15F);
				return class_1269.field_5812;
			}

			// The cost may be configured as 0, which hasSearchDurability accepts for any
			// damageable stack.
			int cost = FentarioMiningToolsMod.getConfigInt("endPiercerGatewaySearchCost", 100, 0, 2800);
			if (!hasSearchDurability(player, stack, cost)) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7耐久値が不足しています。必要耐久: " + cost), true);
				world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.35F, 0.65F);
				return class_1269.field_5812;
			}

			// Durability is charged before the search runs, and the search is centred on the
			// player's block position at this moment, even if the player moves away later.
			consumeSearchDurability(player, stack, cost);
			ACTIVE_SEARCHES.put(playerUuid, new EndPiercerSearchTask(playerUuid, EndPiercerScanMode.GATEWAY, player.method_24515(), world.method_75260()));
			player.method_7353(class_2561.method_43470("§5[終界探索] §dゲートウェイ探査を開始しました。耐久を" + cost + "消費します。"), true);
			world.method_8396(null, player.method_24515(), class_3417.field_43154, class_3419.field_15248, 0.7F, 1.25F);
			return class_1269.field_5812;
		}

		/**
		 * Same flow as startGatewaySearch but with the END_CITY_SEARCH_CACHE and a 200-tick
		 * cooldown. For example, 150 ticks after a finished search, 50 ticks remain, shown as 3
		 * seconds.
		 */
		private static class_1269 startEndCitySearch(class_3218 world, class_1657 player, UUID playerUuid, class_1799 stack) {
			long now = world.method_75260();
			EndCitySearchResult cached = END_CITY_SEARCH_CACHE.get(playerUuid);
			if (cached != null && now >= cached.searchTime && now - cached.searchTime < END_CITY_SEARCH_COOLDOWN_TICKS) {
				int remainingTicks = (int) (END_CITY_SEARCH_COOLDOWN_TICKS - (now - cached.searchTime));
				showEndCityResult(player, cached.found, remainingTicks, true);
				world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.45F, 1.25F);
				return class_1269.field_5812;
			}

			int cost = FentarioMiningToolsMod.getConfigInt("endPiercerEndCitySearchCost", 500, 0, 2800);
			if (!hasSearchDurability(player, stack, cost)) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7耐久値が不足しています。必要耐久: " + cost), true);
				world.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 0.35F, 0.65F);
				return class_1269.field_5812;
			}

			consumeSearchDurability(player, stack, cost);
			ACTIVE_SEARCHES.put(playerUuid, new EndPiercerSearchTask(playerUuid, EndPiercerScanMode.END_CITY, player.method_24515(), world.method_75260()));
			player.method_7353(class_2561.method_43470("§5[終界探索] §bエンドシティ探査を開始しました。耐久を" + cost + "消費します。"), true);
			world.method_8396(null, player.method_24515(), class_3417.field_43154, class_3419.field_15248, 0.7F, 1.45F);
			return class_1269.field_5812;
		}

		/**
		 * Each call advances every running search by one tick's worth of chunks. The end result
		 * goes into the matching cache with the current tick, so the cooldown starts when the
		 * search finishes.
		 */
		public static void tickActiveSearches(net.minecraft.server.MinecraftServer server) {
			if (ACTIVE_SEARCHES.isEmpty()) {
				return;
			}
			// Finished UUIDs are collected and removed after the loop, because removing from a
			// HashMap while iterating over its entrySet throws ConcurrentModificationException.
			Set<UUID> finished = new HashSet<>();
			for (Map.Entry<UUID, EndPiercerSearchTask> entry : ACTIVE_SEARCHES.entrySet()) {
				UUID playerUuid = entry.getKey();
				EndPiercerSearchTask task = entry.getValue();
				// A player who is not found, or an End world that is not loaded, ends the task
				// silently, and nothing is cached for it.
				class_3222 player = server.method_3760().method_14602(playerUuid);
				// The End world is fetched here for every task, so a search keeps scanning the End
				// even after its player has left that dimension.
				class_3218 world = server.method_3847(class_1937.field_25181);
				if (player == null || world == null) {
					finished.add(playerUuid);
					continue;
				}

				SearchTickResult result = task.tick(world);
				if (result.finished) {
					class_2338 found = result.found;
					if (task.mode == EndPiercerScanMode.END_CITY) {
						END_CITY_SEARCH_CACHE.put(playerUuid, new EndCitySearchResult(found, world.method_75260()));
						showEndCityResult(player, found, 0, false);
						world.method_8396(null, player.method_24515(), class_3417.field_43154, class_3419.field_15248, found == null ? 0.7F : 0.9F, found == null ? 0.75F : 1.55F);
					} else {
						GATEWAY_SEARCH_CACHE.put(playerUuid, new GatewaySearchResult(found, world.method_75260()));
						showGatewayResult(player, found, 0, false);
						world.method_8396(null, player.method_24515(), class_3417.field_43154, class_3419.field_15248, found == null ? 0.7F : 0.9F, found == null ? 0.8F : 1.35F);
					}
					finished.add(playerUuid);
				} else if (world.method_75260() - task.lastProgressMessageTick >= SEARCH_PROGRESS_INTERVAL_TICKS) {
					task.lastProgressMessageTick = world.method_75260();
					player.method_7353(class_2561.method_43470("§5[終界探索] §7" + task.getDisplayName() + "中... §f" + task.getProgressPercent() + "%"), true);
				}
			}
			for (UUID uuid : finished) {
				ACTIVE_SEARCHES.remove(uuid);
			}
		}

		/**
		 * getNextScanMode cycles the values in declaration order, with OFF wrapping back to
		 * GATEWAY.
		 */
		private enum EndPiercerScanMode {
			GATEWAY,
			END_CITY,
			OFF
		}

		/**
		 * Holds the resumable position of a square spiral over chunk offsets around the origin
		 * chunk. currentRing, side and stepOnSide are all that carry the walk from one tick to the
		 * next.
		 */
		private static class EndPiercerSearchTask {
			private final UUID playerUuid;
			private final EndPiercerScanMode mode;
			private final class_2338 origin;
			private final int originChunkX;
			private final int originChunkZ;
			private final int chunkRadius;
			private final int chunksPerTick;
			private final int totalChunks;
			private int currentRing = 0;
			private int side = 0;
			private int stepOnSide = 0;
			private int processedChunks = 0;
			private long lastProgressMessageTick;

			private EndPiercerSearchTask(UUID playerUuid, EndPiercerScanMode mode, class_2338 origin, long startTick) {
				this.playerUuid = playerUuid;
				this.mode = mode;
				this.origin = origin;
				// An arithmetic shift by 4 floors toward negative infinity, so block x = -1 lands
				// in chunk -1, not 0.
				this.originChunkX = origin.method_10263() >> 4;
				this.originChunkZ = origin.method_10260() >> 4;
				int radius = mode == EndPiercerScanMode.END_CITY ? END_CITY_SEARCH_RADIUS_XZ : GATEWAY_SEARCH_RADIUS_XZ;
				// Ceiling division of the block radius by 16: 512 gives 527 / 16 = 32 rings, and
				// 768 gives 783 / 16 = 48.
				this.chunkRadius = (radius + 15) / 16;
				this.chunksPerTick = mode == EndPiercerScanMode.END_CITY ? END_CITY_CHUNKS_PER_TICK : GATEWAY_CHUNKS_PER_TICK;
				// Counts the full square of chunks, (2 × 32 + 1)² = 4225 for gateways and 97² =
				// 9409 for End cities. The corners that nextChunkOffset skips are included in this
				// count.
				this.totalChunks = (chunkRadius * 2 + 1) * (chunkRadius * 2 + 1);
				this.lastProgressMessageTick = startTick;
			}

			private String getDisplayName() {
				return mode == EndPiercerScanMode.END_CITY ? "エンドシティ探査" : "ゲートウェイ探査";
			}

			/**
			 * processedChunks counts only accepted offsets while totalChunks counts the whole
			 * square. The result is capped at 99, so a running search never shows 100.
			 */
			private int getProgressPercent() {
				if (totalChunks <= 0) {
					return 100;
				}
				return Math.min(99, Math.max(0, (processedChunks * 100) / totalChunks));
			}

			/**
			 * Scans up to chunksPerTick accepted chunks. It stops early with a hit, or with
			 * finished and no position once the spiral runs out. Otherwise it returns not finished
			 * so the next tick continues from the saved spiral state.
			 */
			private SearchTickResult tick(class_3218 world) {
				for (int i = 0; i < chunksPerTick; i++) {
					ChunkOffset offset = nextChunkOffset();
					if (offset == null) {
						return new SearchTickResult(true, null);
					}
					processedChunks++;
					class_2338 found = scanChunk(world, originChunkX + offset.dx, originChunkZ + offset.dz);
					if (found != null) {
						return new SearchTickResult(true, found);
					}
				}
				return new SearchTickResult(false, null);
			}

			/**
			 * The first call returns the centre (0,0) and moves to ring 1. Ring r then walks four
			 * sides of 2r steps each, 8r cells in total. For r = 1 the order is (-1,-1), (0,-1),
			 * (1,-1), (1,0), (1,1), (0,1), (-1,1), (-1,0). Cells outside the circle are skipped
			 * inside the loop, so one call may advance several cells. It returns null once the
			 * ring exceeds chunkRadius.
			 */
			private ChunkOffset nextChunkOffset() {
				if (currentRing == 0) {
					currentRing = 1;
					side = 0;
					stepOnSide = 0;
					return new ChunkOffset(0, 0);
				}
				while (currentRing <= chunkRadius) {
					int ring = currentRing;
					int dx;
					int dz;
					if (side == 0) {
						dx = -ring + stepOnSide;
						dz = -ring;
					} else if (side == 1) {
						dx = ring;
						dz = -ring + stepOnSide;
					} else if (side == 2) {
						dx = ring - stepOnSide;
						dz = ring;
					} else {
						dx = -ring;
						dz = ring - stepOnSide;
					}
					stepOnSide++;
					if (stepOnSide >= ring * 2) {
						stepOnSide = 0;
						side++;
						if (side >= 4) {
							side = 0;
							currentRing++;
						}
					}
					int radius = mode == EndPiercerScanMode.END_CITY ? END_CITY_SEARCH_RADIUS_XZ : GATEWAY_SEARCH_RADIUS_XZ;
					int blockDx = dx * 16;
					int blockDz = dz * 16;
					// Keeps a chunk whose corner offset in blocks lies within radius² + 512. For
					// the gateway radius 512 (262144), chunk (32,0) gives 262144 and (32,1) gives
					// 262400, so both are kept, while (32,2) gives 263168 and is skipped.
					if (blockDx * blockDx + blockDz * blockDz <= radius * radius + 512) {
						return new ChunkOffset(dx, dz);
					}
				}
				return null;
			}

			/**
			 * Shifting left by 4 turns chunk coordinates into the block coordinates of the chunk's
			 * lowest corner.
			 */
			private class_2338 scanChunk(class_3218 world, int chunkX, int chunkZ) {
				int startX = chunkX << 4;
				int startZ = chunkZ << 4;
				if (mode == EndPiercerScanMode.END_CITY) {
					return scanEndCityChunk(world, startX, startZ);
				}
				return scanGatewayChunk(world, startX, startZ);
			}

			/**
			 * Samples a 4 by 4 grid of columns and the heights 48, 52, up to 192: 16 × 37 = 592
			 * reads per chunk. The first signature block in x, z, y order is returned. Hits are
			 * taken ring by ring, so the hit lies in the closest ring that has one, not
			 * necessarily at the exact nearest block.
			 */
			private class_2338 scanEndCityChunk(class_3218 world, int startX, int startZ) {
				class_2338.class_2339 mutable = new class_2338.class_2339();
				for (int x = startX; x < startX + 16; x += END_CITY_SEARCH_STEP) {
					int dx = x - origin.method_10263();
					for (int z = startZ; z < startZ + 16; z += END_CITY_SEARCH_STEP) {
						int dz = z - origin.method_10260();
						// Columns outside the 768-block circle around the origin are skipped even
						// inside an accepted chunk, so the search area stays round.
						if (dx * dx + dz * dz > END_CITY_SEARCH_RADIUS_XZ * END_CITY_SEARCH_RADIUS_XZ) {
							continue;
						}
						for (int y = END_CITY_SEARCH_MIN_Y; y <= END_CITY_SEARCH_MAX_Y; y += END_CITY_SEARCH_STEP) {
							mutable.method_10103(x, y, z);
							if (isEndCitySignatureBlock(world.method_8320(mutable))) {
								return mutable.method_10062();
							}
						}
					}
				}
				return null;
			}

			/**
			 * Reads every column and every height from 48 to 96: 256 × 49 = 12544 reads per chunk,
			 * returning the first field_10613 found. Columns beyond 512 blocks horizontally from
			 * the origin are skipped.
			 */
			private class_2338 scanGatewayChunk(class_3218 world, int startX, int startZ) {
				class_2338.class_2339 mutable = new class_2338.class_2339();
				for (int x = startX; x < startX + 16; x++) {
					int dx = x - origin.method_10263();
					for (int z = startZ; z < startZ + 16; z++) {
						int dz = z - origin.method_10260();
						if (dx * dx + dz * dz > GATEWAY_SEARCH_RADIUS_XZ * GATEWAY_SEARCH_RADIUS_XZ) {
							continue;
						}
						for (int y = GATEWAY_SEARCH_MIN_Y; y <= GATEWAY_SEARCH_MAX_Y; y++) {
							mutable.method_10103(x, y, z);
							if (world.method_8320(mutable).method_27852(class_2246.field_10613)) {
								return mutable.method_10062();
							}
						}
					}
				}
				return null;
			}
		}

		/**
		 * finished false means continue next tick; finished true with a null found means the
		 * spiral was used up with no hit.
		 */
		private static class SearchTickResult {
			private final boolean finished;
			private final class_2338 found;

			private SearchTickResult(boolean finished, class_2338 found) {
				this.finished = finished;
				this.found = found;
			}
		}

		private static class ChunkOffset {
			private final int dx;
			private final int dz;

			private ChunkOffset(int dx, int dz) {
				this.dx = dx;
				this.dz = dz;
			}
		}

		/**
		 * found may be null, so a miss is cached too and shown again during the cooldown.
		 */
		private static class GatewaySearchResult {
			private final class_2338 found;
			private final long searchTime;

			private GatewaySearchResult(class_2338 found, long searchTime) {
				this.found = found;
				this.searchTime = searchTime;
			}
		}

		private static class EndCitySearchResult {
			private final class_2338 found;
			private final long searchTime;

			private EndCitySearchResult(class_2338 found, long searchTime) {
				this.found = found;
				this.searchTime = searchTime;
			}
		}

		/**
		 * Any value other than GATEWAY or END_CITY, including OFF, moves to GATEWAY.
		 */
		private static EndPiercerScanMode getNextScanMode(EndPiercerScanMode current) {
			if (current == EndPiercerScanMode.GATEWAY) {
				return EndPiercerScanMode.END_CITY;
			}
			if (current == EndPiercerScanMode.END_CITY) {
				return EndPiercerScanMode.OFF;
			}
			return EndPiercerScanMode.GATEWAY;
		}

		private static void showEndCityResult(class_1657 player, class_2338 found, int remainingTicks, boolean cached) {
			String cooldownText = cached ? " §8(前回結果 / 再探査まで約" + Math.max(1, (remainingTicks + 19) / 20) + "秒)" : "";
			if (found == null) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7周囲" + END_CITY_SEARCH_RADIUS_XZ + "ブロック以内にエンドシティ由来のブロックは見つかりません。" + cooldownText), true);
				return;
			}
			int dx = found.method_10263() - player.method_31477();
			int dy = found.method_10264() - player.method_31478();
			int dz = found.method_10260() - player.method_31479();
			int distance = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
			String direction = getHorizontalDirectionText(dx, dz);
			player.method_7353(class_2561.method_43470("§5[終界探索] §b最寄りエンドシティ反応: §f" + direction + " §7約" + distance + "m" + cooldownText), true);
		}

		/**
		 * Any one of these five block types counts as a hit, because each sampled position is
		 * tested on its own.
		 */
		private static boolean isEndCitySignatureBlock(class_2680 state) {
			return state.method_27852(class_2246.field_10286)
					|| state.method_27852(class_2246.field_10505)
					|| state.method_27852(class_2246.field_9992)
					|| state.method_27852(class_2246.field_10175)
					|| state.method_27852(class_2246.field_10455);
		}

		/**
		 * Same layout as showEndCityResult, with the gateway radius and field_10613 wording.
		 */
		private static void showGatewayResult(class_1657 player, class_2338 found, int remainingTicks, boolean cached) {
			String cooldownText = cached ? " §8(前回結果 / 再探査まで約" + Math.max(1, (remainingTicks + 19) / 20) + "秒)" : "";
			if (found == null) {
				player.method_7353(class_2561.method_43470("§5[終界探索] §7周囲" + GATEWAY_SEARCH_RADIUS_XZ + "ブロック以内にエンドゲートウェイは見つかりません。" + cooldownText), true);
				return;
			}

			int dx = found.method_10263() - player.method_31477();
			int dy = found.method_10264() - player.method_31478();
			int dz = found.method_10260() - player.method_31479();
			int distance = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
			String direction = getHorizontalDirectionText(dx, dz);
			player.method_7353(class_2561.method_43470("§5[終界探索] §d最寄りゲートウェイ: §f" + direction + " §7約" + distance + "m" + cooldownText), true);
		}

		/**
		 * Joins a north/south word chosen by the sign of dz with an east/west word chosen by the
		 * sign of dx. A zero component adds nothing, so dx = 5 and dz = 0 gives only the east
		 * word. Both zero gives the text for the player's own position.
		 */
		private static String getHorizontalDirectionText(int dx, int dz) {
			if (dx == 0 && dz == 0) {
				return "現在地";
			}
			String ns = dz < 0 ? "北" : dz > 0 ? "南" : "";
			String ew = dx < 0 ? "西" : dx > 0 ? "東" : "";
			return ns + ew;
		}
	}

	/**
	 * On a qualifying break, collects the connected blocks of the same kind and then their leaves,
	 * and breaks them all at once. Each extra block costs durability, and the axe is never allowed
	 * to drop below one remaining point.
	 */
	public static class GiantTreeAxeItem extends class_1792 {
		/**
		 * The config limits are clamped against these: 1 to 1024 logs with default 512, and 0 to
		 * 2048 leaves with default 1024.
		 */
		public static final int DEFAULT_MAX_BLOCKS = 512;
		public static final int MAX_CONFIG_BLOCKS = 1024;
		public static final int DEFAULT_MAX_LEAVES = 1024;
		public static final int MAX_CONFIG_LEAVES = 2048;
		/**
		 * Bounds for the tree search, measured from the block that was broken: 16 blocks sideways
		 * and 64 up or down, a 33 × 129 × 33 box.
		 */
		private static final int SEARCH_RADIUS_XZ = 16;
		private static final int SEARCH_RADIUS_Y = 64;
		/**
		 * Used as the leaf distance when a leaf state lacks the class_2741.field_12541 property.
		 */
		private static final int LEAF_RADIUS_FROM_PRIMARY = 7;

		public GiantTreeAxeItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public float method_58404(class_1799 stack, class_2680 state) {
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("giantTreeAxeEnabled", true)) {
				return super.method_58404(stack, state);
			}
			if (isLogBlock(state) || isMangroveRootBlock(state) || isLeafBlock(state) || isNetherTreeAttachment(state) || isGiantMushroomBlock(state)) {
				int efficiencyLevel = getEnchantmentLevel(stack, class_1893.field_9131);
				int divisor = FentarioMiningToolsMod.getConfigInt("giantTreeAxeBulkSpeedDivisor", 30, 1, 100);
				// The value is divided by the configured divisor and never drops below 1. With the
				// default divisor 30, efficiency 0 gives 1.0 and level 5 gives 65 / 30 ≈ 2.17.
				// With divisor 1, level 5 gives 65.
				return Math.max(1.0F, (30.0F + efficiencyLevel * 7.0F) / divisor);
			}
			return super.method_58404(stack, state);
		}

		@Override
		public class_1269 method_7884(class_1838 context) {
			class_1937 world = context.method_8045();
			class_2338 pos = context.method_8037();
			class_2680 state = world.method_8320(pos);

			class_2680 stripped = getStrippedState(state);
			if (stripped == null) {
				return super.method_7884(context);
			}

			class_1657 player = context.method_8036();
			if (!world.method_8608()) {
				world.method_8652(pos, stripped, 11);
				world.method_8396(null, pos, class_3417.field_14675, class_3419.field_15245, 1.0F, 1.0F);
				if (player != null && !player.method_68878()) {
					class_1799 stack = context.method_8041();
					// Damage is raised only while at least two points remain, so this step never
					// uses up the axe's last point.
					if (stack.method_7963() && stack.method_7919() < stack.method_7936() - 1) {
						stack.method_7974(stack.method_7919() + 1);
					}
				}
			}
			return class_1269.field_5812;
		}

		/**
		 * Maps 22 block types to their counterparts with a chain of equality checks; any other
		 * state gives null.
		 */
		private static class_2680 getStrippedState(class_2680 state) {
			class_2680 stripped = null;
			if (state.method_27852(class_2246.field_10431)) stripped = class_2246.field_10519.method_9564();
			else if (state.method_27852(class_2246.field_10126)) stripped = class_2246.field_10250.method_9564();
			else if (state.method_27852(class_2246.field_10511)) stripped = class_2246.field_10366.method_9564();
			else if (state.method_27852(class_2246.field_10307)) stripped = class_2246.field_10204.method_9564();
			else if (state.method_27852(class_2246.field_10037)) stripped = class_2246.field_10436.method_9564();
			else if (state.method_27852(class_2246.field_10155)) stripped = class_2246.field_10558.method_9564();
			else if (state.method_27852(class_2246.field_10306)) stripped = class_2246.field_10254.method_9564();
			else if (state.method_27852(class_2246.field_10303)) stripped = class_2246.field_10084.method_9564();
			else if (state.method_27852(class_2246.field_10533)) stripped = class_2246.field_10622.method_9564();
			else if (state.method_27852(class_2246.field_9999)) stripped = class_2246.field_10103.method_9564();
			else if (state.method_27852(class_2246.field_10010)) stripped = class_2246.field_10244.method_9564();
			else if (state.method_27852(class_2246.field_10178)) stripped = class_2246.field_10374.method_9564();
			else if (state.method_27852(class_2246.field_37545)) stripped = class_2246.field_37548.method_9564();
			else if (state.method_27852(class_2246.field_37549)) stripped = class_2246.field_37550.method_9564();
			else if (state.method_27852(class_2246.field_42729)) stripped = class_2246.field_42732.method_9564();
			else if (state.method_27852(class_2246.field_42733)) stripped = class_2246.field_42730.method_9564();
			else if (state.method_27852(class_2246.field_54715)) stripped = class_2246.field_54716.method_9564();
			else if (state.method_27852(class_2246.field_54734)) stripped = class_2246.field_54713.method_9564();
			else if (state.method_27852(class_2246.field_22118)) stripped = class_2246.field_22119.method_9564();
			else if (state.method_27852(class_2246.field_22505)) stripped = class_2246.field_22506.method_9564();
			else if (state.method_27852(class_2246.field_22111)) stripped = class_2246.field_22112.method_9564();
			else if (state.method_27852(class_2246.field_22503)) stripped = class_2246.field_22504.method_9564();

			// Copies the class_2465.field_11459 value from the old state, so the replacement keeps
			// the original's value of that property instead of the default state's.
			if (stripped != null && state.method_28498(class_2465.field_11459)) {
				stripped = stripped.method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459));
			}
			return stripped;
		}

		@Override
		public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
			boolean result = super.method_7879(stack, world, state, pos, miner);
			if (world.method_8608() || !(miner instanceof class_3222 player)) {
				return result;
			}
			if (!FentarioMiningToolsMod.isModEnabled() || !FentarioMiningToolsMod.getConfigBoolean("giantTreeAxeEnabled", true)) {
				return result;
			}
			if (player.method_5715()) {
				return result;
			}
			if (!isLogBlock(state) && !isMangroveRootBlock(state) && !isGiantMushroomBlock(state)) {
				return result;
			}
			// The cast is reached only when world.method_8608() is false, which is the server side
			// of this check.
			harvestConnectedTree(stack, (class_3218) world, pos, state, player);
			return result;
		}

		private static int getMaxBlocks() {
			return FentarioMiningToolsMod.getConfigInt("giantTreeAxeMaxBlocks", DEFAULT_MAX_BLOCKS, 1, MAX_CONFIG_BLOCKS);
		}

		private static int getMaxLeaves() {
			return FentarioMiningToolsMod.getConfigInt("giantTreeAxeMaxLeaves", DEFAULT_MAX_LEAVES, 0, MAX_CONFIG_LEAVES);
		}

		/**
		 * True when only one durability point is left, for example damage 2399 of 2400. Players
		 * for whom method_68878 is true, and empty or non-damageable stacks, never stop.
		 */
		private static boolean shouldStopBeforeExtraBreak(class_1799 stack, class_3222 player) {
			if (player.method_68878() || stack == null || stack.method_7960() || !stack.method_7963()) {
				return false;
			}
			return stack.method_7919() >= stack.method_7936() - 1;
		}

		private static void notifyDurabilityStop(class_3222 player) {
			player.method_7353(class_2561.method_43470("巨樹伐採斧の耐久が残り1のため、一括伐採を停止しました。"), true);
		}

		private static void notifyPrimaryMaxBlocksStop(class_3222 player, int maxBlocks) {
			player.method_7353(class_2561.method_43470("巨樹伐採斧の原木・幹上限 " + maxBlocks + " ブロックに達したため停止しました。"), true);
		}

		private static void notifyLeafMaxBlocksStop(class_3222 player, int maxLeaves) {
			player.method_7353(class_2561.method_43470("巨樹伐採斧の葉上限 " + maxLeaves + " ブロックに達したため停止しました。"), true);
		}

		/**
		 * A box test, not a sphere: each axis is compared on its own against the limits above.
		 */
		private static boolean isInsideSearchArea(class_2338 start, class_2338 pos) {
			return Math.abs(pos.method_10263() - start.method_10263()) <= SEARCH_RADIUS_XZ
					&& Math.abs(pos.method_10264() - start.method_10264()) <= SEARCH_RADIUS_Y
					&& Math.abs(pos.method_10260() - start.method_10260()) <= SEARCH_RADIUS_XZ;
		}

		/**
		 * Giant mushroom mode takes precedence over nether mode; the plain check is used only when
		 * both are off.
		 */
		private static boolean shouldCollectPrimary(class_2680 state, String kind, boolean netherTreeMode, boolean giantMushroomMode) {
			if (giantMushroomMode) {
				return isMatchingMushroomTarget(state, kind);
			}
			if (netherTreeMode) {
				return isSameTreeLogKind(state, kind) || isMatchingNetherAttachment(state, kind);
			}
			return isSameTreeLogKind(state, kind);
		}

		/**
		 * Breadth-first search over all 26 neighbours, starting from the broken block. The start
		 * position is never added to targets. Each position is read at most once thanks to
		 * visited, and the loop stops as soon as targets reaches maxBlocks, so the set never
		 * exceeds it. The result keeps discovery order.
		 */
		private static Set<class_2338> collectPrimaryTargets(class_3218 world, class_2338 start, class_2680 startState, String kind, boolean netherTreeMode, boolean giantMushroomMode, int maxBlocks, class_3222 player) {
			ArrayDeque<class_2338> queue = new ArrayDeque<>();
			Set<class_2338> visited = new HashSet<>();
			Set<class_2338> targets = new LinkedHashSet<>();
			queue.add(start.method_10062());
			visited.add(start.method_10062());

			while (!queue.isEmpty() && targets.size() < maxBlocks) {
				class_2338 current = queue.removeFirst();
				// The start block is already gone from the world, so its pre-break state is used
				// instead of reading the world again.
				class_2680 currentState = current.equals(start) ? startState : world.method_8320(current);
				if (!current.equals(start) && shouldCollectPrimary(currentState, kind, netherTreeMode, giantMushroomMode)) {
					targets.add(current.method_10062());
				}

				// 上まで登るように、26近傍を上段優先で探索する。
				for (int dy = 1; dy >= -1; dy--) {
					for (int dx = -1; dx <= 1; dx++) {
						for (int dz = -1; dz <= 1; dz++) {
							if (dx == 0 && dy == 0 && dz == 0) {
								continue;
							}
							class_2338 next = current.method_10069(dx, dy, dz).method_10062();
							// Positions are marked visited before the area test, so a neighbour
							// outside the box is also never checked again through another path.
							if (!visited.add(next) || !isInsideSearchArea(start, next)) {
								continue;
							}
							class_2680 nextState = world.method_8320(next);
							if (shouldCollectPrimary(nextState, kind, netherTreeMode, giantMushroomMode)) {
								queue.add(next);
							}
						}
					}
				}
			}
			// The message fires only when the cap was reached, which also happens when the tree
			// had exactly maxBlocks matching blocks.
			if (targets.size() >= maxBlocks) {
				notifyPrimaryMaxBlocksStop(player, maxBlocks);
			}
			return targets;
		}

		/**
		 * For example, a leaf whose class_2741.field_12541 value is 3 may be up to 3 Manhattan
		 * steps from the nearest collected log.
		 */
		private static int getLeafDistance(class_2680 state) {
			if (state.method_28498(class_2741.field_12541)) {
				return state.method_11654(class_2741.field_12541);
			}
			return LEAF_RADIUS_FROM_PRIMARY;
		}

		/**
		 * Leaves whose class_2741.field_12514 is true are never collected, even when they are next
		 * to a log.
		 */
		private static boolean isPersistentLeaf(class_2680 state) {
			return state.method_28498(class_2741.field_12514) && state.method_11654(class_2741.field_12514);
		}

		/**
		 * Loops over every anchor for each candidate leaf, so the cost grows with the number of
		 * collected logs. An empty set gives Integer.MAX_VALUE, which rejects every leaf.
		 */
		private static int getMinManhattanDistanceToPrimary(class_2338 pos, Set<class_2338> anchors) {
			int min = Integer.MAX_VALUE;
			for (class_2338 anchor : anchors) {
				int distance = Math.abs(pos.method_10263() - anchor.method_10263())
						+ Math.abs(pos.method_10264() - anchor.method_10264())
						+ Math.abs(pos.method_10260() - anchor.method_10260());
				if (distance < min) {
					min = distance;
				}
			}
			return min;
		}

		/**
		 * For example, with a leaf distance of 2, a leaf 2 steps from some collected log is taken
		 * and one 3 steps away is not. The leaf must also be of the same tree kind and not
		 * persistent.
		 */
		private static boolean shouldCollectLeaf(class_3218 world, class_2338 pos, Set<class_2338> primaryAnchors, String kind) {
			class_2680 state = world.method_8320(pos);
			if (!isSameTreeLeafKind(state, kind) || isPersistentLeaf(state)) {
				return false;
			}
			int vanillaLeafDistance = getLeafDistance(state);
			int distanceToCollectedPrimary = getMinManhattanDistanceToPrimary(pos, primaryAnchors);
			return distanceToCollectedPrimary <= vanillaLeafDistance;
		}

		/**
		 * The first phase seeds from the 26 neighbours of every anchor. The second spreads leaf to
		 * leaf, and each new leaf must still pass shouldCollectLeaf against the anchors. The limit
		 * is checked right after each add, so with maxLeaves 0 the first matching leaf is still
		 * returned.
		 */
		private static Set<class_2338> collectLeafTargets(class_3218 world, class_2338 start, Set<class_2338> primaryAnchors, String kind, int maxLeaves, class_3222 player) {
			ArrayDeque<class_2338> queue = new ArrayDeque<>();
			Set<class_2338> visited = new HashSet<>();
			Set<class_2338> leaves = new LinkedHashSet<>();

			for (class_2338 base : primaryAnchors) {
				for (int dx = -1; dx <= 1; dx++) {
					for (int dy = -1; dy <= 1; dy++) {
						for (int dz = -1; dz <= 1; dz++) {
							if (dx == 0 && dy == 0 && dz == 0) {
								continue;
							}
							class_2338 next = base.method_10069(dx, dy, dz).method_10062();
							if (visited.add(next) && isInsideSearchArea(start, next) && shouldCollectLeaf(world, next, primaryAnchors, kind)) {
								queue.add(next);
								leaves.add(next);
								if (leaves.size() >= maxLeaves) {
									notifyLeafMaxBlocksStop(player, maxLeaves);
									return leaves;
								}
							}
						}
					}
				}
			}

			// 葉同士のつなぎも拾う。ただし見た目が近いだけではなく、バニラの枯れ葉寿命内だけ採用する。
			while (!queue.isEmpty() && leaves.size() < maxLeaves) {
				class_2338 current = queue.removeFirst();
				for (int dx = -1; dx <= 1; dx++) {
					for (int dy = -1; dy <= 1; dy++) {
						for (int dz = -1; dz <= 1; dz++) {
							if (dx == 0 && dy == 0 && dz == 0) {
								continue;
							}
							class_2338 next = current.method_10069(dx, dy, dz).method_10062();
							if (!visited.add(next) || !isInsideSearchArea(start, next)) {
								continue;
							}
							if (shouldCollectLeaf(world, next, primaryAnchors, kind)) {
								queue.add(next);
								leaves.add(next);
								if (leaves.size() >= maxLeaves) {
									notifyLeafMaxBlocksStop(player, maxLeaves);
									return leaves;
								}
							}
						}
					}
				}
			}
			return leaves;
		}

		/**
		 * Goes through targets in insertion order, logs before leaves, and checks the durability
		 * stop before every block. Positions that are air by now are skipped. Damage is added only
		 * when method_8650 reports the block was removed.
		 */
		private static void breakCollectedTargets(class_1799 stack, class_3218 world, Set<class_2338> targets, class_3222 player) {
			for (class_2338 target : targets) {
				if (shouldStopBeforeExtraBreak(stack, player)) {
					notifyDurabilityStop(player);
					return;
				}
				class_2680 targetState = world.method_8320(target);
				if (targetState.method_26215()) {
					continue;
				}
				class_2586 blockEntity = world.method_8321(target);
				class_2248.method_9511(targetState, world, target, blockEntity, player, stack);
				if (world.method_8650(target, false)) {
					// 2001: ブロック破壊のワールドイベント
					world.method_8444(player, 2001, target, class_2248.method_9507(targetState));
					if (!player.method_68878() && stack.method_7963()) {
						// The configured cost is clamped to 1 to 10 and the new damage is capped
						// at maximum - 1. Together with the check at the top of the loop, the axe
						// is never used up by felling.
						int cost = Math.max(1, FentarioMiningToolsMod.getConfigInt("giantTreeAxeBulkDurabilityMultiplier", 1, 1, 10));
						stack.method_7974(Math.min(stack.method_7936() - 1, stack.method_7919() + cost));
					}
				}
			}
		}

		/**
		 * Nether stems and giant mushroom blocks only collect their own connected blocks. Other
		 * trees also collect leaves, but only when the log search stopped below maxBlocks. The
		 * combined set can therefore reach maxBlocks + maxLeaves.
		 */
		private static void harvestConnectedTree(class_1799 stack, class_3218 world, class_2338 start, class_2680 startState, class_3222 player) {
			boolean netherTreeMode = isNetherStem(startState);
			boolean giantMushroomMode = isGiantMushroomBlock(startState);
			int maxBlocks = getMaxBlocks();
			int maxLeaves = getMaxLeaves();
			// Giant mushroom mode picks a kind from the starting block: field_10240 gives red,
			// field_10580 gives brown, and any other mushroom block gives stem, which then
			// collects all three types.
			String kind = giantMushroomMode ? (startState.method_27852(class_2246.field_10240) ? "red_mushroom" : startState.method_27852(class_2246.field_10580) ? "brown_mushroom" : "mushroom_stem") : getTreeKind(startState);
			// A block in the log tag that getTreeKind does not list gives an empty kind, and
			// nothing beyond the single broken block is harvested.
			if (kind.isEmpty()) {
				return;
			}
			if (shouldStopBeforeExtraBreak(stack, player)) {
				notifyDurabilityStop(player);
				return;
			}

			Set<class_2338> targets = new LinkedHashSet<>();
			targets.addAll(collectPrimaryTargets(world, start, startState, kind, netherTreeMode, giantMushroomMode, maxBlocks, player));
			if (!netherTreeMode && !giantMushroomMode && targets.size() < maxBlocks) {
				// 葉を拾うために、連結した原木を一度起点として扱う。
				Set<class_2338> leafSeeds = new LinkedHashSet<>();
				leafSeeds.add(start.method_10062());
				leafSeeds.addAll(targets);
				targets.addAll(collectLeafTargets(world, start, leafSeeds, kind, maxLeaves, player));
			}
			breakCollectedTargets(stack, world, targets, player);
		}
	}

	/**
	 * Each kind groups four block types: two pairs that getStrippedState converts between, for
	 * example field_10431 to field_10519 and field_10126 to field_10250 for "oak". Anything else
	 * gives "", which callers treat as no kind.
	 */
	private static String getTreeKind(class_2680 state) {
		if (state.method_27852(class_2246.field_10431) || state.method_27852(class_2246.field_10519) || state.method_27852(class_2246.field_10126) || state.method_27852(class_2246.field_10250)) return "oak";
		if (state.method_27852(class_2246.field_10511) || state.method_27852(class_2246.field_10366) || state.method_27852(class_2246.field_10307) || state.method_27852(class_2246.field_10204)) return "birch";
		if (state.method_27852(class_2246.field_10037) || state.method_27852(class_2246.field_10436) || state.method_27852(class_2246.field_10155) || state.method_27852(class_2246.field_10558)) return "spruce";
		if (state.method_27852(class_2246.field_10306) || state.method_27852(class_2246.field_10254) || state.method_27852(class_2246.field_10303) || state.method_27852(class_2246.field_10084)) return "jungle";
		if (state.method_27852(class_2246.field_10533) || state.method_27852(class_2246.field_10622) || state.method_27852(class_2246.field_9999) || state.method_27852(class_2246.field_10103)) return "acacia";
		if (state.method_27852(class_2246.field_10010) || state.method_27852(class_2246.field_10244) || state.method_27852(class_2246.field_10178) || state.method_27852(class_2246.field_10374)) return "dark_oak";
		// Mangrove also counts field_37546 and field_37547, the same pair isMangroveRootBlock
		// checks, so roots join the same log search.
		if (state.method_27852(class_2246.field_37545) || state.method_27852(class_2246.field_37548) || state.method_27852(class_2246.field_37549) || state.method_27852(class_2246.field_37550) || state.method_27852(class_2246.field_37546) || state.method_27852(class_2246.field_37547)) return "mangrove";
		if (state.method_27852(class_2246.field_42729) || state.method_27852(class_2246.field_42732) || state.method_27852(class_2246.field_42733) || state.method_27852(class_2246.field_42730)) return "cherry";
		if (state.method_27852(class_2246.field_54715) || state.method_27852(class_2246.field_54716) || state.method_27852(class_2246.field_54734) || state.method_27852(class_2246.field_54713)) return "pale_oak";
		if (state.method_27852(class_2246.field_22118) || state.method_27852(class_2246.field_22119) || state.method_27852(class_2246.field_22505) || state.method_27852(class_2246.field_22506)) return "crimson";
		if (state.method_27852(class_2246.field_22111) || state.method_27852(class_2246.field_22112) || state.method_27852(class_2246.field_22503) || state.method_27852(class_2246.field_22504)) return "warped";
		return "";
	}

	public static boolean isLogBlock(class_2680 state) {
		return state.method_26164(class_3481.field_15475);
	}

	public static boolean isNetherStem(class_2680 state) {
		return state.method_27852(class_2246.field_22118)
				|| state.method_27852(class_2246.field_22119)
				|| state.method_27852(class_2246.field_22505)
				|| state.method_27852(class_2246.field_22506)
				|| state.method_27852(class_2246.field_22111)
				|| state.method_27852(class_2246.field_22112)
				|| state.method_27852(class_2246.field_22503)
				|| state.method_27852(class_2246.field_22504);
	}

	public static boolean isNetherTreeAttachment(class_2680 state) {
		return state.method_27852(class_2246.field_10541)
				|| state.method_27852(class_2246.field_22115)
				|| state.method_27852(class_2246.field_22122);
	}

	public static boolean isGiantMushroomBlock(class_2680 state) {
		return state.method_27852(class_2246.field_10240)
				|| state.method_27852(class_2246.field_10580)
				|| state.method_27852(class_2246.field_10556);
	}
	public static boolean isLeafBlock(class_2680 state) {
		return state.method_26164(class_3481.field_15503);
	}

	public static boolean isMangroveRootBlock(class_2680 state) {
		return state.method_27852(class_2246.field_37546) || state.method_27852(class_2246.field_37547);
	}

	/**
	 * The empty-kind guard keeps two unlisted blocks, which both give "", from counting as the
	 * same kind.
	 */
	private static boolean isSameTreeLogKind(class_2680 state, String kind) {
		return !kind.isEmpty() && kind.equals(getTreeKind(state));
	}

	/**
	 * "oak" accepts three leaf types and every other listed kind accepts one. "crimson", "warped"
	 * and the mushroom kinds give false, which fits the fact that leaves are only collected for
	 * non-nether trees.
	 */
	private static boolean isSameTreeLeafKind(class_2680 state, String kind) {
		if (kind.equals("oak")) return state.method_27852(class_2246.field_10503) || state.method_27852(class_2246.field_28673) || state.method_27852(class_2246.field_28674);
		if (kind.equals("birch")) return state.method_27852(class_2246.field_10539);
		if (kind.equals("spruce")) return state.method_27852(class_2246.field_9988);
		if (kind.equals("jungle")) return state.method_27852(class_2246.field_10335);
		if (kind.equals("acacia")) return state.method_27852(class_2246.field_10098);
		if (kind.equals("dark_oak")) return state.method_27852(class_2246.field_10035);
		if (kind.equals("mangrove")) return state.method_27852(class_2246.field_37551);
		if (kind.equals("cherry")) return state.method_27852(class_2246.field_42731);
		if (kind.equals("pale_oak")) return state.method_27852(class_2246.field_54714);
		return false;
	}

	/**
	 * field_22122 matches both crimson and warped; field_10541 goes only with crimson, and
	 * field_22115 only with warped.
	 */
	private static boolean isMatchingNetherAttachment(class_2680 state, String kind) {
		if (kind.equals("crimson")) return state.method_27852(class_2246.field_10541) || state.method_27852(class_2246.field_22122);
		if (kind.equals("warped")) return state.method_27852(class_2246.field_22115) || state.method_27852(class_2246.field_22122);
		return false;
	}

	/**
	 * A red or brown kind collects its own cap type plus field_10556, while the stem kind accepts
	 * all three mushroom blocks, so starting from a stem can take both cap colours.
	 */
	private static boolean isMatchingMushroomTarget(class_2680 state, String kind) {
		if (kind.equals("red_mushroom")) return state.method_27852(class_2246.field_10240) || state.method_27852(class_2246.field_10556);
		if (kind.equals("brown_mushroom")) return state.method_27852(class_2246.field_10580) || state.method_27852(class_2246.field_10556);
		if (kind.equals("mushroom_stem")) return isGiantMushroomBlock(state);
		return false;
	}

	/**
	 * Returns false for a null stack and whenever either enable flag is off, even if the stack is
	 * the item.
	 */
	public static boolean isAbyssalPiercerPickaxe(class_1799 stack) {
		return isModEnabled() && getConfigBoolean("abyssalPiercerPickaxeEnabled", true) && stack != null && stack.method_31574(ABYSSAL_PIERCER_PICKAXE);
	}

	public static boolean isFastObsidianTarget(class_2680 state) {
		return state.method_27852(class_2246.field_10540)
				|| state.method_27852(class_2246.field_22423)
				|| state.method_27852(class_2246.field_10443)
				|| state.method_27852(class_2246.field_23152);
	}

	/**
	 * Each group is gated by its own flag, so turning one group off removes only those block
	 * types. The field_22109 clause repeats the check that AncientDebrisSeekerPickaxeItem makes
	 * before calling this method.
	 */
	public static boolean isNetherMiningTarget(class_2680 state) {
		return (getConfigBoolean("ancientDebrisFastAncientDebrisEnabled", true) && state.method_27852(class_2246.field_22109))
				|| (getConfigBoolean("ancientDebrisFastBasaltEnabled", true) && (state.method_27852(class_2246.field_22091) || state.method_27852(class_2246.field_29032)))
				|| (getConfigBoolean("ancientDebrisFastBlackstoneEnabled", true) && (state.method_27852(class_2246.field_23869) || state.method_27852(class_2246.field_23873)));
	}
	/**
	 * Matches 18 block types in total. The field_29xxx entries listed here also appear in
	 * isFastDeepslateTarget, so the Abyssal tool can speed those up when its deepslate flag is on.
	 */
	public static boolean isOreVeinTarget(class_2680 state) {
		return state.method_27852(class_2246.field_10418)
				|| state.method_27852(class_2246.field_29219)
				|| state.method_27852(class_2246.field_10212)
				|| state.method_27852(class_2246.field_29027)
				|| state.method_27852(class_2246.field_27120)
				|| state.method_27852(class_2246.field_29221)
				|| state.method_27852(class_2246.field_10571)
				|| state.method_27852(class_2246.field_29026)
				|| state.method_27852(class_2246.field_10080)
				|| state.method_27852(class_2246.field_29030)
				|| state.method_27852(class_2246.field_10090)
				|| state.method_27852(class_2246.field_29028)
				|| state.method_27852(class_2246.field_10013)
				|| state.method_27852(class_2246.field_29220)
				|| state.method_27852(class_2246.field_10442)
				|| state.method_27852(class_2246.field_29029)
				|| state.method_27852(class_2246.field_23077)
				|| state.method_27852(class_2246.field_10213);
	}

	/**
	 * Includes both recipe input types (field_28888 and field_38420) and eight of the ore-vein
	 * block types.
	 */
	public static boolean isFastDeepslateTarget(class_2680 state) {
		return state.method_27852(class_2246.field_28888)
				|| state.method_27852(class_2246.field_29031)
				|| state.method_27852(class_2246.field_38420)
				|| state.method_27852(class_2246.field_29219)
				|| state.method_27852(class_2246.field_29221)
				|| state.method_27852(class_2246.field_29027)
				|| state.method_27852(class_2246.field_29026)
				|| state.method_27852(class_2246.field_29030)
				|| state.method_27852(class_2246.field_29220)
				|| state.method_27852(class_2246.field_29028)
				|| state.method_27852(class_2246.field_29029);
	}

	/**
	 * The same single block type that EndPiercerPickaxeItem speeds up.
	 */
	public static boolean isEndPiercerTarget(class_2680 state) {
		return state.method_27852(class_2246.field_10471);
	}

	/**
	 * A null or empty stack gives 0. Otherwise it scans the entries from
	 * method_58657().method_57539() and returns the level of the first entry whose key matches
	 * through method_40225, or 0 when there is none.
	 */
	public static int getEnchantmentLevel(class_1799 stack, class_5321<class_1887> enchantmentKey) {
		if (stack == null || stack.method_7960()) {
			return 0;
		}
		for (Object2IntMap.Entry<class_6880<class_1887>> entry : stack.method_58657().method_57539()) {
			if (entry.getKey().method_40225(enchantmentKey)) {
				return entry.getIntValue();
			}
		}
		return 0;
	}

	/**
	 * True as soon as any one of the six listed effects is active on the player, checked through
	 * method_6059.
	 */
	public static boolean hasBeaconPower(class_1657 player) {
		return player.method_6059(class_1294.field_5917)
				|| player.method_6059(class_1294.field_5904)
				|| player.method_6059(class_1294.field_5907)
				|| player.method_6059(class_1294.field_5913)
				|| player.method_6059(class_1294.field_5910)
				|| player.method_6059(class_1294.field_5924);
	}
}
