package com.lansavik.pickablepiglins.blocks;

import com.lansavik.pickablepiglins.PPRegistry;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Menu over the barter block at pos: slot 0 is the input, slots 1 to 4 the outputs, then the
 * player's 27 inventory and 9 hotbar slots.
 */
public class BarterContainer extends class_1703 {
    private final BarterBlockEntity barterBlockEntity;

    public BarterContainer(int syncId, class_1937 level, class_2338 pos, class_1661 playerInventory, class_1657 player) {
        super(PPRegistry.BARTER_MENU.get(), syncId);
        // This assumes the block entity at pos is a BarterBlockEntity. Any other type fails the
        // cast here.
        this.barterBlockEntity = (BarterBlockEntity) level.method_8321(pos);

        // The input sits above the progress bar that BarterScreen draws at x 80, y 36 to 48, and
        // takes only what the block entity lets in.
        this.method_7621(new class_1735(barterBlockEntity, 0, 80, 17) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // A null side means the block entity's own input rule decides, with no hopper face
                // involved.
                return barterBlockEntity.method_5492(0, stack, null);
            }
        });
        // The outputs are taken from, never put into.
        for (int i = 1; i < 5; i++) {
            // The four outputs sit in one row at x 53, 71, 89 and 107.
            this.method_7621(new class_1735(barterBlockEntity, i, 53 + (i - 1) * 18, 53) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false;
                }
            });
        }

        // Inventory indexes 9 to 35 become menu slots 5 to 31, and hotbar 0 to 8 become 32 to 40.
        // For example, hotbar slot 5 is menu index 5 + 27 + 5 = 37.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return barterBlockEntity.method_5443(player);
    }

    /**
     * Shift-click moves the block's slots into the player's inventory, and the player's inventory
     * into the input slot.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        final class_1735 slot = this.method_7611(index);
        // An empty stack tells the caller that nothing moved.
        if (!slot.method_7681()) return class_1799.field_8037;

        final class_1799 stack = slot.method_7677();
        final class_1799 original = stack.method_7972();
        // Block slots (0 to 4) fill the player's slots starting from the end. Player slots go only
        // into slot 0. A failed merge changes nothing.
        if (index < 5) {
            if (!this.method_7616(stack, 5, this.field_7761.size(), true)) return class_1799.field_8037;
        } else if (!this.method_7616(stack, 0, 1, false)) {
            return class_1799.field_8037;
        }

        // The merge shrank stack in place, so the slot is cleared or marked changed to match.
        if (stack.method_7960()) slot.method_7673(class_1799.field_8037);
        else slot.method_7668();
        // Returns the copy taken before the merge.
        return original;
    }

    /**
     * True while the round counts down: the block has piglins and input, and an output slot is
     * free.
     */
    public boolean bartering() {
        return !barterBlockEntity.hasNoPiglins() && !barterBlockEntity.isInputEmpty() && !barterBlockEntity.isOutputFull();
    }

    /**
     * The block's progress as an int from 0 to 12, the bar's height in BarterScreen.
     */
    public int barteringProgress() {
        // Idle progress is 13.0, so the cap keeps the bar at 12. A value of 6.5 truncates to 6.
        return (int) Math.min(12, barterBlockEntity.getBarteringProgress());
    }

    public int getPiglinCount() {
        return barterBlockEntity.getPiglinCount();
    }
}
