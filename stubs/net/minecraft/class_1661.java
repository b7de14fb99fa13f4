// Stand-in for Minecraft's PlayerInventory: the 36 main slots and the armour.
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        // Merges into matching main slots in index order, then fills empty ones; Minecraft tries
        // the selected slot and the off hand first.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
                class_1799 slot = field_7547.get(i);
                if (pass == 1 && slot.method_7960()) {
                    field_7547.set(i, stack.method_7971(stack.method_7914()));
                } else if (pass == 0 && class_1799.method_31577(slot, stack) && slot.method_7947() < slot.method_7914()) {
                    int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                    slot.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        return stack.method_7947() < before;
    }

    public void method_7378(class_1799 stack) {
        for (List<class_1799> list : List.of(field_7547, field_7548)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) list.set(i, class_1799.field_8037);
            }
        }
    }

    @Override
    public int method_5439() {
        // Only the 36 main slots count here, and in the emptiness check and clearing; Minecraft
        // also covers armour and the off hand.
        return field_7547.size();
    }

    @Override
    public boolean method_5442() {
        return field_7547.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(field_7547, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(field_7547, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        field_7547.clear();
    }
}
