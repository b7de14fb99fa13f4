/*
 * Tests the barter block on the shared Host server and client. Piglins go in when picked-up items
 * are used on the block, gold goes in through the menu or straight into its slots, and ticks drive
 * the round. The tests check the piglin cap, the menu and screen, the round's timing and progress,
 * output stacking, hopper sides, comparator output, drops, facing, NBT and the client renderer.
 * Each test places its block at its own z, so blocks and drops from other tests in the one shared
 * world stay apart.
 */
package com.lansavik.pickablepiglins;

import static com.lansavik.pickablepiglins.Host.CLIENT;
import static com.lansavik.pickablepiglins.Host.PLAYER;
import static com.lansavik.pickablepiglins.Host.WORLD;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepiglins.blocks.BarterBlock;
import com.lansavik.pickablepiglins.blocks.BarterBlockEntity;
import com.lansavik.pickablepiglins.blocks.BarterContainer;
import com.lansavik.pickablepiglins.client.gui.BarterScreen;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2378;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_827;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BarterTest {

    @BeforeEach
    void reset() {
        // Host's player and config are static and shared, so each test starts from the same
        // inventory, levels and config.
        Host.reset();
    }

    /**
     * Each pass spawns a piglin, picks it up with G into slot 0 and uses slot 0 on the block's
     * top, so count piglins go in and slot 0 ends up empty.
     */
    private static BarterBlockEntity withPiglins(int z, int count) {
        final BarterBlockEntity barter = Host.barter(z);
        for (int i = 0; i < count; i++) {
            Host.pickedUp();
            Host.use(barter.method_11016(), class_2350.field_11036);
        }
        return barter;
    }

    private static void tick(int times) {
        for (int i = 0; i < times; i++) Host.SERVER.method_3748(() -> true);
    }

    @Test
    void piglinItemsGoInUpToFourAndComeBackBySneaking() {
        final BarterBlockEntity barter = withPiglins(30, 4);
        assertEquals(4, barter.getPiglinCount());
        assertTrue(Host.held().method_7960());

        // The fifth piglin is refused: the use returns field_5814, not the success value, and the
        // same stack stays in slot 0.
        final class_1799 fifth = Host.pickedUp();
        assertEquals(class_1269.field_5814, Host.use(barter.method_11016(), class_2350.field_11036));
        assertEquals(4, barter.getPiglinCount());
        assertTrue(fifth.method_31574(PPRegistry.PIGLIN_ITEM.get()) && Host.held() == fifth);

        // Host.use still passes slot 0's stack, the refused piglin, so sneaking is what makes this
        // use take one piglin out, into the selected slot 1.
        PLAYER.method_31548().field_7545 = 1;
        PLAYER.method_5660(true);
        assertEquals(class_1269.field_5812, Host.use(barter.method_11016(), class_2350.field_11036));
        assertEquals(3, barter.getPiglinCount());
        assertTrue(PLAYER.method_31548().field_7547.get(1).method_31574(PPRegistry.PIGLIN_ITEM.get()));
    }

    @Test
    void theMenuTakesOnlyGoldAndItsScreenDrawsTheRound() {
        final BarterBlockEntity barter = withPiglins(6, 2);
        // Slot 0 is empty after withPiglins, and this use opens the menu for the server player and
        // the screen on the client.
        assertEquals(class_1269.field_5812, Host.use(barter.method_11016(), class_2350.field_11036));
        final BarterContainer menu = assertInstanceOf(BarterContainer.class, PLAYER.field_7512);
        final BarterScreen screen = assertInstanceOf(BarterScreen.class, CLIENT.field_1755);
        assertTrue(menu.method_7597(PLAYER));

        final class_1735 input = menu.method_7611(0);
        // The input takes gold but not field_8862, and output slot 1 refuses anything put in by
        // hand, while tryAddOutput still fills it.
        assertFalse(input.method_7680(new class_1799(class_1802.field_8862)));
        assertTrue(input.method_32756(new class_1799(class_1802.field_8695, 3)).method_7960());
        assertFalse(menu.method_7611(1).method_7680(new class_1799(class_1802.field_8695)));
        barter.tryAddOutput(new class_1799(class_1802.field_8695, 2));
        assertEquals(2, menu.method_7611(1).method_7671(2).method_7947());

        PLAYER.method_31548().field_7547.set(5, new class_1799(class_1802.field_8695, 4));
        // Menu index 37 counts 5 block slots and 27 inventory slots, then lands on hotbar column
        // 5, which is inventory slot 5; shift-clicking it moves its 4 gold into the input, 3 + 4 =
        // 7.
        menu.method_7601(PLAYER, 5 + 27 + 5);
        assertEquals(7, barter.method_5438(0).method_7947());
        menu.method_7601(PLAYER, 0);
        assertTrue(barter.isInputEmpty());
        input.method_32756(new class_1799(class_1802.field_8695, 3));

        // 120 ticks are half a round, so progress falls from 13.0 to 6.5; barteringProgress cuts
        // that to 6, hence the bar draw with at[3] = 12 - 6.
        tick(120);
        RenderSystem.DRAWN.clear();
        screen.method_25394(new class_4587(), 0, 0, 0);
        assertTrue(RenderSystem.DRAWN.stream().anyMatch(d -> d.what().equals(new class_2960("pickablepiglins", "textures/gui/barter.png")) && d.at()[3] == 12 - 6 && d.at()[5] == 7));
        // The drawn text x2 matches the piglin count of 2.
        assertTrue(RenderSystem.DRAWN.stream().anyMatch(d -> d.what().equals("x2")));
    }

    @Test
    void afterARoundEachPiglinHasBarteredAnIngot() {
        final BarterBlockEntity barter = withPiglins(50, 2);
        barter.method_5447(0, new class_1799(class_1802.field_8695, 5));
        // A round takes 240 ticks: after 239 no gold is used, and on the 240th each of the two
        // piglins takes one ingot, 5 - 2 = 3, and output slot 1 fills.
        tick(239);
        assertEquals(5, barter.method_5438(0).method_7947());
        tick(1);
        assertEquals(3, barter.method_5438(0).method_7947());
        assertFalse(barter.method_5438(1).method_7960());
    }

    @Test
    void bartering() {
        // Progress rests at 13.0 while the round can't run; here the block has no piglins, even
        // though it holds gold.
        final BarterBlockEntity empty = Host.barter(60);
        empty.method_5447(0, new class_1799(class_1802.field_8695, 5));
        tick(240);
        assertEquals(13.0, empty.getBarteringProgress());

        final BarterBlockEntity barter = withPiglins(61, 1);
        // Next comes a piglin with no input, then input with all four outputs full, and both cases
        // keep 13.0.
        tick(10);
        assertEquals(13.0, barter.getBarteringProgress());

        for (int i = 1; i < 5; i++) barter.method_5447(i, new class_1799(class_1802.field_8862));
        barter.method_5447(0, new class_1799(class_1802.field_8695, 5));
        tick(10);
        assertEquals(13.0, barter.getBarteringProgress());

        // Freeing output slot 1 lets the round run, and 120 of the 240 ticks take 13.0 down to
        // 6.5.
        barter.method_5441(1);
        tick(120);
        assertEquals(6.5, barter.getBarteringProgress());
        // Removing all 5 ingots resets progress to 13.0 at once, with no tick in between.
        barter.method_5434(0, 5);
        assertEquals(13.0, barter.getBarteringProgress());
    }

    @Test
    void outputsMergeUpToTheStackLimitAndSpillIntoLaterSlots() {
        final BarterBlockEntity barter = Host.barter(70);
        // Slot 1 takes 4 of the 10 to reach 64 and the other 6 go to slot 2; the next single ingot
        // skips the full slot 1, so slot 2 holds 7.
        barter.method_5447(1, new class_1799(class_1802.field_8695, 60));
        assertTrue(barter.tryAddOutput(new class_1799(class_1802.field_8695, 10)));
        assertEquals(64, barter.method_5438(1).method_7947());
        assertEquals(6, barter.method_5438(2).method_7947());
        assertTrue(barter.tryAddOutput(new class_1799(class_1802.field_8695, 1)));
        assertEquals(64, barter.method_5438(1).method_7947());
        assertEquals(7, barter.method_5438(2).method_7947());

        for (int i = 1; i < 5; i++) barter.method_5447(i, new class_1799(class_1802.field_8695, 64));
        assertFalse(barter.tryAddOutput(new class_1799(class_1802.field_8695, 1)));
    }

    @Test
    void hoppersUseTheTopForInputAndComparatorsReadTheFill() {
        final BarterBlockEntity barter = Host.barter(80);
        // From the top only slot 0 is exposed, and from field_11034 only the outputs. Slot 0 takes
        // gold from the top, and through field_11033 slot 1 can be emptied while slot 0 can't.
        assertArrayEquals(new int[]{0}, barter.method_5494(class_2350.field_11036));
        assertArrayEquals(new int[]{1, 2, 3, 4}, barter.method_5494(class_2350.field_11034));
        assertTrue(barter.method_5492(0, new class_1799(class_1802.field_8695), class_2350.field_11036));
        assertFalse(barter.method_5492(1, new class_1799(class_1802.field_8695), class_2350.field_11036));
        assertFalse(barter.method_5493(0, barter.method_5438(0), class_2350.field_11033));
        assertTrue(barter.method_5493(1, barter.method_5438(1), class_2350.field_11033));

        final class_2680 state = barter.method_11010();
        assertTrue(state.method_26204().method_9498(state));
        assertEquals(0, state.method_26204().method_9572(state, WORLD, barter.method_11016()));
        // With one full stack in the five slots the comparator reads 3, and with none it reads 0.
        barter.method_5447(0, new class_1799(class_1802.field_8695, 64));
        assertEquals(3, state.method_26204().method_9572(state, WORLD, barter.method_11016()));
    }

    @Test
    void breakingDropsThePiglinsAndTheContents() {
        final BarterBlockEntity barter = withPiglins(90, 2);
        barter.method_5447(0, new class_1799(class_1802.field_8695, 5));
        // The block is replaced in the world rather than mined by the player, and it still drops
        // both piglin items and the 5 gold.
        WORLD.method_8501(barter.method_11016(), class_2246.field_10124.method_9564());

        final List<class_1542> drops = WORLD.method_8390(class_1542.class, new class_238(-1, -1, 89, 1, 1, 91), item -> true);
        assertEquals(2, drops.stream().filter(drop -> drop.method_6983().method_31574(PPRegistry.PIGLIN_ITEM.get())).count());
        assertTrue(drops.stream().anyMatch(drop -> drop.method_6983().method_31574(class_1802.field_8695) && drop.method_6983().method_7947() == 5));
    }

    @Test
    void placingFacesThePlayerAndRotationTurnsIt() {
        final class_2338 ground = Host.stone(100);
        PLAYER.method_31548().field_7547.set(0, new class_1799(class_2378.of(class_2378.field_25108).method_10223(new class_2960("pickablepiglins", "piglin_barter"))));
        // With yaw 90 the block placed on the stone faces field_11034. Rotating by field_11463 or
        // mirroring with field_11301 changes that facing, while mirroring with field_11300 keeps
        // it.
        PLAYER.method_36456(90.0F);
        Host.use(ground, class_2350.field_11036);
        final class_2680 state = WORLD.method_8320(ground.method_10093(class_2350.field_11036));
        assertEquals(class_2350.field_11034, state.method_11654(BarterBlock.FACING));
        assertEquals(class_2350.field_11035, state.method_26186(class_2470.field_11463).method_11654(BarterBlock.FACING));
        assertEquals(class_2350.field_11039, state.method_26204().method_9569(state, class_2415.field_11301).method_11654(BarterBlock.FACING));
        assertEquals(class_2350.field_11034, state.method_26204().method_9569(state, class_2415.field_11300).method_11654(BarterBlock.FACING));
    }

    @Test
    void theBlocksDataSurvivesItsNbt() {
        final BarterBlockEntity barter = withPiglins(110, 2);
        barter.method_5447(0, new class_1799(class_1802.field_8695, 5));
        // 100 ticks leave the round partway, so the copied progress is checked at a value other
        // than the idle 13.0.
        tick(100);
        final BarterBlockEntity copy = new BarterBlockEntity(barter.method_11016(), barter.method_11010());
        copy.method_11014(barter.method_16887());
        assertEquals(2, copy.getPiglinCount());
        assertEquals(5, copy.method_5438(0).method_7947());
        assertEquals(barter.getBarteringProgress(), copy.getBarteringProgress());
    }

    @Test
    void theRendererDrawsTheStoredPiglinsForTheFacing() {
        final BarterBlockEntity barter = withPiglins(120, 2);
        // The renderer gets the client world's copy at the same position, so the piglin count must
        // have reached the client.
        final BarterBlockEntity synced = (BarterBlockEntity) CLIENT.field_1687.method_8321(barter.method_11016());
        @SuppressWarnings("unchecked")
        final class_827<BarterBlockEntity> renderer = (class_827<BarterBlockEntity>) BlockEntityRendererRegistry.RENDERERS.get(PPRegistry.BARTER_BLOCKENTITY.get()).create(null);
        RenderSystem.DRAWN.clear();
        renderer.method_3569(synced, 0, new class_4587(), null, 0, 0);
        assertEquals(2, RenderSystem.DRAWN.size());
        // Two piglins give two draws, at x 0.25 and 0.75, both at y 0.25 and z 0.5, for the facing
        // that Host.barter's default state has.
        assertArrayEquals(new double[]{0.25, 0.25, 0.5}, RenderSystem.DRAWN.get(0).at(), 1.0E-6);
        assertArrayEquals(new double[]{0.75, 0.25, 0.5}, RenderSystem.DRAWN.get(1).at(), 1.0E-6);
    }
}
