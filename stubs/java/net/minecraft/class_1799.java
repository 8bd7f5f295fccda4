package net.minecraft;

/** Stand-in for Minecraft's ItemStack: item, count, damage and enchantments. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private int count = 1;
    private int damage;
    private final class_9304 enchantments = new class_9304();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        // Unlike the game's isOf, this gives false for any empty stack, whatever item is asked
        // for.
        return !method_7960() && item == other;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7919() {
        return damage;
    }

    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(method_7936(), damage));
    }

    public int method_7936() {
        return item == null ? 0 : item.maxDamage;
    }

    public boolean method_7963() {
        return method_7936() > 0;
    }

    public class_9304 method_58657() {
        return enchantments;
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        enchantments.levels.put(enchantment, level);
    }
}
