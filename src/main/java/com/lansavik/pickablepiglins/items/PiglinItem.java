package com.lansavik.pickablepiglins.items;

import com.lansavik.pickablepiglins.blocks.BarterBlock;
import com.lansavik.pickablepiglins.blocks.BarterBlockEntity;
import com.lansavik.pickablepiglins.utils.CachedPiglins;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4836;

import org.jetbrains.annotations.Nullable;

/**
 * Item carrying a captured piglin in its EntityTag. Using it on a barter block hands the piglin to
 * that block. Anywhere else it spawns a new piglin copied from the cached one.
 */
public class PiglinItem extends class_1792 {

    /**
     * getCached requests a conversion for any tag whose VERSION differs from this. Helper.Pickup
     * writes it into every new stack.
     */
    public static final int VERSION = 1;

    public PiglinItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        final class_1657 user = context.method_8036();
        // Only server players act. Any other user gets SUCCESS and nothing changes.
        if (user instanceof class_3222 player) {
            // Only the main hand is handled; the other hand gets FAIL.
            if (context.method_20287() != class_1268.field_5808) return class_1269.field_5814;
            final class_1799 stack = context.method_8041();
            final class_3218 level = player.method_14220();

            final class_4836 piglin = CachedPiglins.getCached(stack, level);

            // Null when the tag has no UUID or the piglin could not be built yet.
            if (piglin == null) return class_1269.field_5814;

            class_2338 pos = context.method_8037();
            class_2680 state = level.method_8320(pos);
            final class_2350 direction = context.method_8038();

            // Barter blocks are checked first, so clicking one never spawns a piglin.
            if (state.method_26204() instanceof BarterBlock) return addToBarter(piglin, pos, level, player, stack);

            return place(player, level, state, pos, direction, stack, piglin);
        } else {
            return class_1269.field_5812;
        }
    }

    /**
     * The stack is consumed and the cache entry dropped only after the level spawns the new
     * piglin. A failed spawn leaves both untouched.
     */
    private class_1269 place(class_3222 player, class_3218 level, class_2680 state, class_2338 pos, class_2350 direction, class_1799 stack, class_4836 oldPiglin) {
        class_4836 piglin = class_1299.field_22281.method_5883(level);

        if (piglin == null) {
            return class_1269.field_5814;
        } else {
            // For a clicked block with a non-empty shape, the spawn point moves off that face: two
            // blocks for the bottom face, one for any other face.
            if (!state.method_26220(level, pos).method_1110()) {
                if (direction == class_2350.field_11033) {
                    pos = pos.method_10079(direction, 2);
                } else {
                    pos = pos.method_10093(direction);
                }
            }
            piglin.method_5878(oldPiglin);
            piglin.method_33574(class_243.method_24953(pos));
            if (level.method_8649(piglin)) {
                level.method_16107().method_15396("pickablepiglins");
                player.method_31548().method_7378(stack);
                CachedPiglins.uncache(piglin.method_5667(), level);
                level.method_16107().method_15407();
                return class_1269.field_5812;
            } else {
                return class_1269.field_5814;
            }
        }
    }

    private class_1269 addToBarter(class_4836 piglin, class_2338 pos, class_3218 level, class_3222 player, class_1799 stack) {
        class_2586 entity = level.method_8321(pos);
        if (entity instanceof BarterBlockEntity barterBlockEntity) {
            // A full block refuses the piglin and the player keeps the item.
            if (barterBlockEntity.hasMaxPiglins()) return class_1269.field_5814;
            level.method_16107().method_15396("pickablepiglins");
            barterBlockEntity.addPiglin(piglin.method_5667(), stack);
            // The stack is removed only after the block has taken the piglin's UUID.
            player.method_31548().method_7378(stack);
            level.method_16107().method_15407();
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }

    @Override
    public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> list, class_1836 tooltipFlag) {
        super.method_7851(itemStack, level, list, tooltipFlag);
        class_2487 tag = itemStack.method_7911("EntityTag");
        // A stack whose EntityTag has no "UUID" entry shows only the empty tooltip line.
        if (!tag.method_10545("UUID")) {
            list.add(new class_2588("tooltip.pickablepiglins.empty"));
            return;
        }
    }

}
