/*
 * Defines a block that can be turned to face a direction and owns a BarterBlockEntity. On the
 * server it ticks that entity through doBartering and opens the barter menu when used. A sneaking
 * use hands back one stored piglin instead. When the block is replaced by another block, its
 * piglins and container contents are dropped. Rotation and mirroring keep FACING consistent, and
 * the comparator output comes from the entity's contents.
 */
package com.lansavik.pickablepiglins.blocks;

import com.lansavik.pickablepiglins.PPRegistry;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2753;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class BarterBlock extends class_2248 implements class_2343 {
    public static final class_2753 FACING = class_2383.field_11177;

    public BarterBlock(class_4970.class_2251 properties) {
        super(properties);
        // Sets the default state's FACING to class_2350.field_11043. The state definition in
        // method_9515 must contain FACING for this to work.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
        // Builds the entity through the registered type, so the world and the ticker see the same
        // type object.
        return PPRegistry.BARTER_BLOCKENTITY.get().method_11032(blockPos, blockState);
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 blockState, class_2591<T> blockEntityType) {
        // No ticker on the client. Otherwise one is returned only if the requested type is
        // BARTER_BLOCKENTITY, which keeps the cast in createTickerHelper valid.
        return level.field_9236 ? null : createTickerHelper(blockEntityType, PPRegistry.BARTER_BLOCKENTITY.get(), BarterBlockEntity::doBartering);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Runs only when a different block replaces this one. A state change of this same block,
        // such as rotation, keeps the entity and its contents.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof BarterBlockEntity barterBlockEntity) {
                // Piglins are dropped first, then the entity is passed as a container to
                // class_1264.method_5451 to drop its slots.
                barterBlockEntity.dropPiglins(level, pos);
                class_1264.method_5451(level, pos, barterBlockEntity);
                level.method_8452(pos, this);
            }

            // super is reached only in the different-block branch, so same-block updates skip the
            // base removal logic.
            super.method_9536(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The client does nothing and returns field_5811. The server decides the outcome.
        if (level.field_9236) return class_1269.field_5811;
        // Holding the piglin item means this block neither opens the menu nor removes a piglin.
        if (player.method_5998(hand).method_31574(PPRegistry.PIGLIN_ITEM.get())) return class_1269.field_5811;
        
        class_2586 blockEntity = level.method_8321(pos);
        if (blockEntity instanceof BarterBlockEntity barterBlockEntity) {
            // Sneaking with stored piglins takes one out. Otherwise the menu opens, including when
            // sneaking with an empty block.
            if (player.method_18276() && !barterBlockEntity.hasNoPiglins()) {
                class_1799 stack = barterBlockEntity.removePiglin();
                // A null or empty stack counts as not handled, and nothing is given.
                if (stack == null || stack.method_7960()) return class_1269.field_5811;
                // If the player's inventory cannot take the stack, it is dropped at the block's
                // position instead.
                if (!player.method_7270(stack)) method_9577(level, pos, stack);
                
                return class_1269.field_5812;
            } else {
                // The cast holds because client-side calls already returned above.
                MenuRegistry.openExtendedMenu((class_3222)player, barterBlockEntity);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 blockPlaceContext) {
        // The block faces the opposite of the direction that method_8042 gives the placement
        // context.
        return this.method_9564().method_11657(FACING, blockPlaceContext.method_8042().method_10153());
    }

    @Override
    public class_2680 method_9598(class_2680 blockState, class_2470 rotation) {
        // Rotation maps the stored FACING to its rotated direction, so a rotated structure keeps
        // the block turned consistently.
        return blockState.method_11657(FACING, rotation.method_10503(blockState.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 blockState, class_2415 mirror) {
        return blockState.method_26186(mirror.method_10345(blockState.method_11654(FACING)));
    }

    @Override
    public boolean method_9498(class_2680 blockState) {
        // Enables comparator output. The value in method_9572 is computed by
        // class_1703.method_7608 from the block entity at this position.
        return true;
    }

    @Override
    public int method_9572(class_2680 blockState, class_1937 level, class_2338 blockPos) {
        return class_1703.method_7608(level.method_8321(blockPos));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    protected <E extends class_2586, A extends class_2586> class_5558<A> createTickerHelper(class_2591<A> actualType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        // Compares by identity. The unchecked cast is valid only because equal type objects mean A
        // and E are the same type; for any other type the result is null.
        return expectedType == actualType ? (class_5558<A>)ticker : null;
    }
}
