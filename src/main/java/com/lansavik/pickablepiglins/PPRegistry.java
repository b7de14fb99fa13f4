/*
 * Declares four deferred registers under the "pickablepiglins" namespace, for items, blocks, block
 * entity types and menu types, and queues one entry for the piglin barter feature in each. The
 * static field initializers queue their entries when the class loads, so every entry exists before
 * register() commits the registers. register() commits blocks first, then adds a block item for
 * each block, then commits block entities, items and menus. The block entity and menu suppliers
 * call get() on earlier entries, so their order of commitment matters.
 */
package com.lansavik.pickablepiglins;

import com.lansavik.pickablepiglins.blocks.BarterBlock;
import com.lansavik.pickablepiglins.blocks.BarterBlockEntity;
import com.lansavik.pickablepiglins.blocks.BarterContainer;
import com.lansavik.pickablepiglins.items.PiglinItem;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_3614;
import net.minecraft.class_3620;
import net.minecraft.class_3917;
import net.minecraft.class_4970;

public class PPRegistry {
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create("pickablepiglins", class_2378.field_25108);
    public static final DeferredRegister<class_2248> BLOCKS = DeferredRegister.create("pickablepiglins", class_2378.field_25105);
    public static final DeferredRegister<class_2591<?>> BLOCK_ENTITIES = DeferredRegister.create("pickablepiglins", class_2378.field_25073);
    public static final DeferredRegister<class_3917<?>> MENUS = DeferredRegister.create("pickablepiglins", class_2378.field_25083);
    
    public static void register() {
        BLOCKS.register();
        // Each registered block gets an item that places it, under the same id as the block and in
        // the tab class_1761.field_7928. These items are added through the item registrar here,
        // before ITEMS.register() runs.
        BLOCKS.forEach(b -> ITEMS.getRegistrar().register(b.getId(), () -> new class_1747(b.get(), new class_1792.class_1793().method_7892(class_1761.field_7928))));
        BLOCK_ENTITIES.register();
        ITEMS.register();
        MENUS.register();
    }

    public static final RegistrySupplier<class_1792> PIGLIN_ITEM = createItem("piglin", () -> new PiglinItem(new class_1792.class_1793().method_7889(1)));
    private static RegistrySupplier<class_1792> createItem(String id, Supplier<class_1792> itemSupplier) {
        return ITEMS.register(id, itemSupplier);
    }

    /**
     * The lambda c -> 0 returns 0 for every block state. The numbers 1.0F and 1200.0F are the two
     * arguments given to method_9629.
     */
    public static final RegistrySupplier<class_2248> BARTER = createBlock("piglin_barter", () -> new BarterBlock(class_4970.class_2251.method_9639(class_3614.field_15914, class_3620.field_16009).method_29292().method_9629(1.0F, 1200.0F).method_9631(c -> 0).method_22488()));
    private static RegistrySupplier<class_2248> createBlock(String id, Supplier<class_2248> blockSupplier) {
        return BLOCKS.register(id, blockSupplier);
    }

    /**
     * BARTER.get() runs only inside this supplier, that is, when the type is built. That is why
     * register() commits BLOCKS before BLOCK_ENTITIES.
     */
    public static final RegistrySupplier<class_2591<BarterBlockEntity>> BARTER_BLOCKENTITY = createBlockEntity("piglin_barter", () -> class_2591.class_2592.method_20528(BarterBlockEntity::new, BARTER.get()).method_11034(null));
    private static <T extends class_2591<?>> RegistrySupplier<T> createBlockEntity(String id, Supplier<T> blockEntitySupplier) {
        return BLOCK_ENTITIES.register(id, blockEntitySupplier);
    }

    /**
     * The factory takes a block position from the extra buffer with method_10811. It also passes
     * the opening player and that player's level, so the buffer written when the menu is opened
     * must start with that value.
     */
    public static final RegistrySupplier<class_3917<BarterContainer>> BARTER_MENU = createMenu("piglin_barter", () -> MenuRegistry.ofExtended((id, inventory, buffer) -> new BarterContainer(id, inventory.field_7546.method_37908(), buffer.method_10811(), inventory, inventory.field_7546)));
    private static <T extends class_3917<?>> RegistrySupplier<T> createMenu(String id, Supplier<T> menuSupplier) {
        return MENUS.register(id, menuSupplier);
    }
}
