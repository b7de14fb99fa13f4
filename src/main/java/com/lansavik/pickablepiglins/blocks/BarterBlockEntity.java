/*
 * Holds a five-slot inventory, with slot 0 as input and slots 1 to 4 as output, plus a UUID-keyed
 * map of stored piglin stacks, and turns input into loot-table rolls. Each doBartering call counts
 * barteringProgress down from barteringTime. When it reaches zero, tryBarter restarts the
 * countdown and rolls the table once per stored entry, using the entity CachedPiglins returns for
 * it; each roll that places output takes one input item. Adding or removing entries, or emptying
 * slot 0, restarts the countdown, and markUpdated syncs each change. The same tag, with "Items",
 * "bartering" and "piglins" keys, is used for saving, loading and the client update payload.
 */
package com.lansavik.pickablepiglins.blocks;

import com.lansavik.pickablepiglins.PPRegistry;
import com.lansavik.pickablepiglins.utils.CachedPiglins;

import dev.architectury.hooks.block.BlockEntityHooks;
import dev.architectury.registry.menu.ExtendedMenuProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_39;
import net.minecraft.class_47;
import net.minecraft.class_4836;
import net.minecraft.class_52;

import org.jetbrains.annotations.Nullable;

public class BarterBlockEntity extends class_2586 implements class_1278, ExtendedMenuProvider {
    /**
     * Client-side entity list rebuilt from cachedPiglins by getRenderers and filled while loading
     * a tag.
     */
    private ArrayList<class_4836> piglinRenders = new ArrayList<>();
    /**
     * A TreeMap, so iteration and lastEntry follow UUID order rather than insertion order.
     */
    private TreeMap<UUID, class_1799> cachedPiglins = new TreeMap<>();
    private static final int[] SLOTS_FOR_UP = new int[]{0};
    /**
     * Every face other than the one compared against class_2350.field_11036 sees only the output
     * slots.
     */
    private static final int[] SLOTS_FOR_DOWN = new int[]{1, 2, 3, 4};
    private class_2371<class_1799> items;
    /**
     * Counts down from barteringTime; any value above zero means a barter is still pending.
     */
    private int barteringProgress;
    private final int barteringTime = 240;

    public BarterBlockEntity(class_2338 pos, class_2680 state) {
        super(PPRegistry.BARTER_BLOCKENTITY.get(), pos, state);
        items = class_2371.method_10213(5, class_1799.field_8037);
        // Starts with a full countdown, so the first barter comes only after 240 decrements.
        resetBartering();
    }

    public void addPiglin(UUID piglinId, class_1799 piglinType) {
        assert field_11863 != null;

        // A UUID already stored is ignored, with no reset and no sync.
        if (cachedPiglins.containsKey(piglinId)) return;

        cachedPiglins.put(piglinId, piglinType);
        // Restarting the countdown makes a newly added entry wait a full cycle before its first
        // roll.
        resetBartering();
        markUpdated();
    }

    public class_1799 removePiglin() {
        assert field_11863 != null;

        // On an empty map lastEntry returns null and the next line throws, so callers must check
        // hasNoPiglins first; the entry removed is the one with the greatest UUID.
        Map.Entry<UUID, class_1799> entry = cachedPiglins.lastEntry();
        cachedPiglins.remove(entry.getKey());
        resetBartering();
        markUpdated();

        return entry.getValue();
    }

    /**
     * Drops a copy point for each stored stack at the block's coordinates but leaves cachedPiglins
     * unchanged.
     */
    public void dropPiglins(class_1937 level, class_2338 pos) {
        for (Map.Entry<UUID, class_1799> entry : cachedPiglins.entrySet()) {
            class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), entry.getValue());
        }
    }

    public int getPiglinCount() {
        return cachedPiglins.size();
    }

    public static void doBartering(class_1937 level, class_2338 pos, class_2680 state, BarterBlockEntity barterBlockEntity) {
        // No entries, empty input or all four output slots occupied pauses the countdown without
        // resetting it, so it resumes where it stopped.
        if (barterBlockEntity.hasNoPiglins() || barterBlockEntity.isInputEmpty() || barterBlockEntity.isOutputFull()) return;

        if (barterBlockEntity.isBartering()) barterBlockEntity.barteringProgress--;

        // Starting from 240, the 240th call lowers the count from 1 to 0 and reaches tryBarter
        // here, which sets it back to 240.
        if (!barterBlockEntity.isBartering()) {
            tryBarter(level, barterBlockEntity);
        }

        // Syncs on every call, even mid-countdown, so clients see the progress change.
        barterBlockEntity.markUpdated();
    }

    private static void tryBarter(class_1937 level, BarterBlockEntity barterBlockEntity) {
        // On the client the count is left at zero, so each later call comes straight back here.
        if (level.field_9236) return;

        if (barterBlockEntity.isInputEmpty()) {
            barterBlockEntity.resetBartering();
            return;
        }

        // Reset before rolling, so the next barter waits a full countdown whatever the rolls
        // produce.
        barterBlockEntity.resetBartering();

        class_52 loottable = level.method_8503().method_3857().method_367(class_39.field_22402);

        // One roll per stored entry: with three entries and enough input, a single barter can use
        // three items.
        for (Map.Entry<UUID, class_1799> entry : barterBlockEntity.cachedPiglins.entrySet()) {
            if (barterBlockEntity.isInputEmpty()) {
                barterBlockEntity.resetBartering();
                return;
            }

            class_4836 piglin = CachedPiglins.getCached(entry.getValue(), barterBlockEntity.field_11863);
            // An entry with no cached entity is skipped and uses no input.
            if (piglin == null) continue;

            // The roll's context is built from the server level and the entity for this entry.
            if (!tryAddLootFromPool(
                    loottable.method_319(
                            new class_47.class_48((class_3218) barterBlockEntity.field_11863)
                                    .method_312(class_181.field_1226, piglin)
                                    .method_311(barterBlockEntity.field_11863.field_9229)
                                    .method_309(class_173.field_22403)
                    ), barterBlockEntity)) {
                // When no rolled stack fit anywhere, the input item is kept.
                continue;
            }

            // Goes through the overridden method_5434, so taking the last item also restarts the
            // countdown and syncs.
            barterBlockEntity.method_5434(0, 1);
        }
    }

    /**
     * True when at least one rolled stack was placed in whole or in part; whatever did not fit is
     * dropped.
     */
    private static boolean tryAddLootFromPool(List<class_1799> list, BarterBlockEntity barterBlockEntity) {
        if (list.isEmpty()) return false;

        int failedStacks = 0;

        for (class_1799 stack : list) {
            if (!barterBlockEntity.tryAddOutput(stack))
                failedStacks++;
        }

        if (failedStacks == list.size()) return false;

        return true;
    }

    public boolean tryAddOutput(class_1799 stackToAdd) {
        // Output slots are tried in order. A full matching stack is passed over for the later
        // slots.
        boolean added = false;
        // Starts at 1 so the input slot is never filled with loot.
        for (int i = 1; i < items.size(); i++) {
            class_1799 itemStack = items.get(i);
            if (itemStack.method_7960()) {
                // The slot takes the caller's stack object itself, not a copy.
                items.set(i, stackToAdd);
                return true;
            } else if (canMerge(itemStack, stackToAdd)) {
                if (itemStack.method_7947() >= itemStack.method_7914()) continue;

                // With 60 in the slot, 10 added and a limit of 64, the slot ends at 64 and the
                // other 6 go on to the later slots.
                int count = Math.min(stackToAdd.method_7947(), itemStack.method_7914() - itemStack.method_7947());
                itemStack.method_7933(count);
                stackToAdd.method_7934(count);
                if (stackToAdd.method_7960()) return true;
                // A partial merge counts as added, and the remainder goes on to the later slots.
                added = true;
            }
        }
        // False only when no part of the stack was placed.
        return added;
    }

    public class_1799 method_5438(int index) {
        return items.get(index);
    }

    public boolean isInputEmpty() {
        return items.get(0).method_7960();
    }

    public boolean isOutputFull() {
        // Counts a slot as full as soon as it holds anything, so a small stack in each output slot
        // already stops bartering.
        return items.subList(1, items.size()).stream().noneMatch(class_1799::method_7960);
    }

    @Override
    public boolean method_5442() {
        for(class_1799 itemstack : items) {
            if (!itemstack.method_7960()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return side == class_2350.field_11036 ? SLOTS_FOR_UP : SLOTS_FOR_DOWN;
    }

    @Override
    public boolean method_5492(int index, class_1799 itemStack, @Nullable class_2350 direction) {
        // Only gold ingots may be inserted, and only into slot 0.
        return index == 0 && itemStack.method_31574(class_1802.field_8695);
    }

    @Override
    public boolean method_5493(int index, class_1799 itemStack, class_2350 direction) {
        // Any output slot may be extracted from; slot 0 never can be.
        return index != 0;
    }

    private boolean canMerge(class_1799 itemStack, class_1799 stackToAdd) {
        // Stacks merge only when the item, the damage and the NBT all match.
        if (!itemStack.method_31574(stackToAdd.method_7909())) return false;
        else if (itemStack.method_7919() != stackToAdd.method_7919()) return false;
        else return class_1799.method_7975(itemStack, stackToAdd);
    }

    public boolean isBartering() {
        return this.barteringProgress > 0;
    }

    public double getBarteringProgress() {
        // Maps the remaining count onto 0 to 13, for example 240 gives 13 and 120 gives 6.5,
        // falling as the countdown runs.
        return (this.barteringProgress * 13) / (double) this.barteringTime;
    }

    public void resetBartering() {
        this.barteringProgress = this.barteringTime;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public class_1799 method_5434(int index, int count) {
        class_1799 itemstack = class_1262.method_5430(items, index, count);
        // Taking the last input item restarts the countdown so a refill waits a full cycle.
        if (index == 0 && items.get(0).method_7960()) {
            resetBartering();
            markUpdated();
        }

        return itemstack;
    }

    @Override
    public class_1799 method_5441(int index) {
        class_1799 itemstack = class_1262.method_5428(items, index);
        if (index == 0 && items.get(0).method_7960()) {
            resetBartering();
            markUpdated();
        }

        return itemstack;
    }

    @Override
    public void method_5447(int index, class_1799 itemStack) {
        // Resets when slot 0 was empty before or is being emptied; swapping one non-empty stack
        // for another keeps the progress.
        if (index == 0 && (items.get(0).method_7960() || itemStack.method_7960())) {
            resetBartering();
            markUpdated();
        }

        items.set(index, itemStack);
        // Clamps the stored stack's own count to method_5444(), so the caller's object is changed
        // too.
        if (itemStack.method_7947() > this.method_5444()) {
            itemStack.method_7939(this.method_5444());
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Valid only while the level still holds this entity at its position and the player's
        // measure from the block centre is at most 64.
        if (this.field_11863.method_8321(this.field_11867) != this) {
            return false;
        } else {
            return player.method_5649(this.field_11867.method_10263() + 0.5D,
                    this.field_11867.method_10264() + 0.5D,
                    this.field_11867.method_10260() + 0.5D) <= 64.0D;
        }
    }

    @Override
    public void method_5448() {
        // Clears only the inventory; the piglin entries and countdown stay.
        this.items.clear();
    }

    public boolean hasMaxPiglins() {
        return cachedPiglins.size() >= 4;
    }

    public boolean hasNoPiglins() {
        return cachedPiglins.isEmpty();
    }

    @Environment(EnvType.CLIENT)
    public List<class_4836> getRenderers() {
        // Reuses the list as long as its size matches the entry count, so contents are only
        // rebuilt when that count changes.
        if (piglinRenders.size() == cachedPiglins.size()) return piglinRenders;
        if (field_11863 == null) return null;

        piglinRenders.clear();
        for (class_1799 itemStack : cachedPiglins.values()) {
            class_4836 piglin = CachedPiglins.getCached(itemStack, field_11863);
            if (piglin == null) {
                // On any miss it asks CachedPiglins to refresh these UUIDs and returns null; the
                // list is left partly filled and rebuilt on a later call.
                CachedPiglins.updateBE(cachedPiglins.keySet());
                return null;
            }
            piglinRenders.add(piglin);
        }

        return piglinRenders;
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        if (tag == null) return;

        // The inventory size is still the old 5 here, so the new list also has five slots.
        items = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (tag.method_10545("Items")) class_1262.method_5429(tag, items);
        // Without the key the previous progress is kept.
        if (tag.method_10545("bartering")) barteringProgress = tag.method_10550("bartering");

        // Entries are replaced, not merged, so an entry absent from the tag disappears.
        cachedPiglins.clear();
        piglinRenders.clear();
        if (tag.method_10545("piglins")) {
            class_2499 piglinList = tag.method_10554("piglins", class_2520.field_33260);
            for (class_2520 itemTag : piglinList) {
                // List elements that are not compounds are skipped.
                if (itemTag instanceof class_2487 piglinTag) {
                    UUID uuid = piglinTag.method_25926("piglin_id");
                    // The stack is read from the same compound that holds piglin_id.
                    cachedPiglins.put(uuid, class_1799.method_7915(piglinTag));

                    // Only on the client does loading also fill the render list, from
                    // CachedPiglins.getRender.
                    if (this.field_11863 != null && field_11863.method_8608()) {
                        class_4836 piglin = CachedPiglins.getRender(uuid);
                        if (piglin != null) {
                            piglinRenders.add(piglin);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        class_1262.method_5426(tag, items);

        // With empty input the full barteringTime is written, so a paused countdown is not kept
        // across a reload.
        if (items.get(0).method_7960()) tag.method_10569("bartering", barteringTime);
        else tag.method_10569("bartering", barteringProgress);

        // With no entries the "piglins" key is left out, and loading such a tag clears the map.
        if (hasNoPiglins()) return;

        class_2499 piglinList = new class_2499();
        for (Map.Entry<UUID, class_1799> entry : cachedPiglins.entrySet()) {
            class_2487 itemTag = new class_2487();
            itemTag.method_25927("piglin_id", entry.getKey());

            class_1799 stack = entry.getValue();
            // Empty stacks are stored as a compound holding only the UUID.
            if (!stack.method_7960())
                stack.method_7953(itemTag);

            piglinList.add(itemTag);
        }

        tag.method_10566("piglins", piglinList);
    }

    @Nullable
    public class_2596<class_2602> method_38235() {
        // The update packet carries the tag built by method_16887.
        return class_2622.method_38585(this);
    }

    /**
     * The client payload is the complete saved tag, inventory and piglin entries included.
     */
    public class_2487 method_16887() {
        class_2487 compoundtag = new class_2487();
        method_11007(compoundtag);
        return compoundtag;
    }

    private void markUpdated() {
        this.method_5431();
        // Passes the same state as old and new so the level notifies listeners without a block
        // change.
        this.method_10997().method_8413(this.method_11016(), this.method_11010(), this.method_11010(), class_2248.field_31036);
        assert field_11863 != null;
        // Client-side calls stop after marking; only the server sends the data, inside a section
        // pushed as "pickablepiglins" and popped afterwards.
        if (field_11863.field_9236) return;

        field_11863.method_16107().method_15396("pickablepiglins");
        BlockEntityHooks.syncData(this);
        field_11863.method_16107().method_15407();
    }

    @Override
    public void saveExtraData(class_2540 buf) {
        // Writes the block position so the client can build its menu for the same block.
        buf.method_10807(this.method_11016());
    }

    @Override
    public class_2561 method_5476() {
        return new class_2588("block.pickablepiglins.piglin_barter");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        // The container gets this level and position plus the opening player's inventory.
        return new BarterContainer(containerId, field_11863, field_11867, player.method_31548(), player);
    }
}
