package net.minecraft;

/**
 * Stand-in for Minecraft's Item: a maximum damage from its settings and the default behaviour of
 * the methods the mod overrides.
 */
public class class_1792 {
    final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    /** After mining, a tool loses 1 durability unless a creative player held it. */
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        if (stack.method_7963() && !(miner instanceof class_1657 player && player.method_68878())) {
            stack.method_7974(stack.method_7919() + 1);
            if (stack.method_7919() >= stack.method_7936()) {
                stack.method_7934(1);
            }
        }
        return true;
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
    }

    /** Stand-in for Item.Settings: only the maximum damage is kept. */
    public static class class_1793 {
        private int maxDamage;

        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public class_1793 method_61649(int enchantability) {
            return this;
        }

        public class_1793 method_66330(class_9886 material, float attackDamage, float attackSpeed) {
            return this;
        }

        public class_1793 method_67190(class_9886 material, float attackDamage, float attackSpeed) {
            return this;
        }
    }
}
