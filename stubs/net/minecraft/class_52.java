// Stand-in for Minecraft's LootTable: one stack a roll, picked from a short list by the context's random.
package net.minecraft;

import java.util.List;

public class class_52 {
    private final boolean bartering;

    class_52(boolean bartering) {
        this.bartering = bartering;
    }

    public List<class_1799> method_319(class_47 context) {
        // Tables other than bartering drop nothing here.
        if (!bartering) return List.of();
        class_1792 item = class_1802.BARTER_LOOT.get(context.random.nextInt(class_1802.BARTER_LOOT.size()));
        return List.of(new class_1799(item, 1 + context.random.nextInt(4)));
    }
}
