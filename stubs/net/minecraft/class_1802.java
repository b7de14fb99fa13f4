// Stand-in for Minecraft's Items: gold, a golden helmet and the few items that piglins barter.
package net.minecraft;

import java.util.List;

public class class_1802 {
    public static final class_1792 field_8695 = register("gold_ingot", 64);
    public static final class_1792 field_8862 = register("golden_helmet", 1);
    static final List<class_1792> GOLDEN_ARMOR = List.of(field_8862);
    static final List<class_1792> BARTER_LOOT = List.of(register("quartz", 64), register("string", 64), register("obsidian", 64), register("ender_pearl", 16), register("leather", 64));

    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_2378.of(class_2378.field_25108), new class_2960(id), new class_1792(new class_1792.class_1793().method_7889(maxCount)));
    }
}
