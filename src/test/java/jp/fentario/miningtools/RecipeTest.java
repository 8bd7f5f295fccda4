/*
 * Checks that two 3 × 3 recipes craft only while their settings are on. craft fills all nine slots
 * with one block except emptySlot, so -1 gives a full grid, and passes the grid to the server's
 * crafting.
 */
package jp.fentario.miningtools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_9694;

import org.junit.jupiter.api.Test;

class RecipeTest extends ModTest {
    private class_1799 craft(class_2248 block, int emptySlot) {
        List<class_1799> grid = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            grid.add(i == emptySlot ? class_1799.field_8037 : new class_1799(block.method_8389()));
        }
        return server.craft(new class_9694(3, 3, grid));
    }

    @Test
    void theRecipesCraftOnlyWhileTheirSettingIsOn() {
        assertTrue(craft(class_2246.field_28888, -1).method_7960());
        assertTrue(craft(class_2246.field_38420, -1).method_7960());

        set("enableReinforcedDeepslateRecipe", true);
        assertTrue(craft(class_2246.field_28888, -1).method_31574(class_2246.field_38420.method_8389()));
        // With the centre slot empty, the recipe no longer matches.
        assertTrue(craft(class_2246.field_28888, 4).method_7960());
        // The first setting alone does not turn on the bedrock recipe.
        assertTrue(craft(class_2246.field_38420, -1).method_7960());

        set("enableBedrockRecipe", true);
        assertTrue(craft(class_2246.field_38420, -1).method_31574(class_2246.field_9987.method_8389()));
    }
}
