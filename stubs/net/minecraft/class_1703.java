// Stand-in for Minecraft's ScreenHandler: its slots, shift-click insertion and comparator output.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = fromLast ? endIndex - 1 : startIndex; i >= startIndex && i < endIndex && !stack.method_7960(); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 current = slot.method_7677();
                if (pass == 0 && !current.method_7960() && class_1799.method_31577(stack, current) && current.method_7947() < stack.method_7914()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7914() - current.method_7947());
                    stack.method_7934(moved);
                    current.method_7933(moved);
                    slot.method_7668();
                    inserted = true;
                } else if (pass == 1 && current.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.field_7871.method_5444())));
                    inserted = true;
                }
            }
        }
        return inserted;
    }

    public static int method_7608(class_2586 blockEntity) {
        if (!(blockEntity instanceof class_1263 inventory)) return 0;
        int filled = 0;
        float fullness = 0.0F;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            fullness += stack.method_7947() / (float) Math.min(inventory.method_5444(), stack.method_7914());
            filled++;
        }
        return (int) Math.floor(fullness / inventory.method_5439() * 14.0F) + (filled > 0 ? 1 : 0);
    }
}
