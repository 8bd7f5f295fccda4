/*
 * Replaces the value method_26165 returns for field_9987 block states when the player holds the
 * abyssal piercer pickaxe, by injecting at the method's head and cancelling it. For any other
 * state or held item, it returns without setting a value, so the normal computation runs. With
 * that pickaxe, the result is 0 unless breaking is enabled, any required beacon power is present,
 * and method_7936() minus method_7919() reaches the configured cost. In that case
 * getBedrockBreakingDelta supplies the value.
 */
package jp.fentario.miningtools.mixin;

import jp.fentario.miningtools.FentarioMiningToolsMod;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public abstract class AbstractBlockStateMixin {
    @Inject(method = "method_26165", at = @At("HEAD"), cancellable = true)
    private void fentario_mining_tools$allowConditionalBedrockMining(
            class_1657 player,
            class_1922 world,
            class_2338 pos,
            CallbackInfoReturnable<Float> cir
    ) {
        // The mixin targets class_4971, so this cast yields the block state whose method is
        // running.
        class_2680 state = (class_2680) (Object) this;
        if (!state.method_27852(class_2246.field_9987)) {
            return;
        }

        class_1799 stack = player.method_6047();
        if (!FentarioMiningToolsMod.isAbyssalPiercerPickaxe(stack)) {
            return;
        }

        // Beacon power is checked only when abyssalBedrockRequireBeacon is on, which is off by
        // default. When the check fails, the result is 0 regardless of the other settings.
        if (FentarioMiningToolsMod.getConfigBoolean("abyssalBedrockRequireBeacon", false)
                && !FentarioMiningToolsMod.hasBeaconPower(player)) {
            cir.setReturnValue(0.0F);
            return;
        }

        int requiredDurability = FentarioMiningToolsMod.getConfigInt("abyssalBedrockDurabilityCost", 300, 1, 3000);
        // For example, method_7936() of 2000 and method_7919() of 1750 leave 250, which is below
        // the default cost of 300, so the code falls through and returns 0.0F.
        if (FentarioMiningToolsMod.getConfigBoolean("abyssalBedrockBreakEnabled", true)
                && stack.method_7936() - stack.method_7919() >= requiredDurability) {
            cir.setReturnValue(FentarioMiningToolsMod.AbyssalPiercerPickaxeItem.getBedrockBreakingDelta(stack));
            return;
        }

        // Reached when breaking is disabled or too little is left. Setting 0 still cancels the
        // original method for this pickaxe.
        cir.setReturnValue(0.0F);
    }
}
