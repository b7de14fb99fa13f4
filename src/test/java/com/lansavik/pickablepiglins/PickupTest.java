/*
 * Tests the pickup flow against the stubbed host. A pickup starts through Host.pressG, through the
 * raw G key event or straight through PickupPacket. It then either stores the piglin in an item in
 * the player's hand or is refused with a translatable chat message. Releasing is tested by using
 * that item on a stone block. Each test begins with Host.reset because the tests change the shared
 * config flags, player levels, inventory and world that later tests read.
 */
package com.lansavik.pickablepiglins;

import static com.lansavik.pickablepiglins.Host.PLAYER;
import static com.lansavik.pickablepiglins.Host.WORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepiglins.network.PickupPacket;
import com.lansavik.pickablepiglins.utils.CachedPiglins;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_4140;
import net.minecraft.class_4836;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import xaero.pac.common.server.api.OpenPACServerAPI;

class PickupTest {

    @BeforeEach
    void reset() {
        Host.reset();
    }

    /**
     * Reads the translation key of the newest chat line. It needs at least one message, which must
     * be a class_2588, so a refusal or info message has to be sent first or the list index fails.
     */
    private static String lastMessage() {
        return ((class_2588) PLAYER.messages.get(PLAYER.messages.size() - 1)).method_11022();
    }

    /**
     * Queries the world inside the box method_5829 gives and matches by identity. A piglin counts
     * as standing only while that same object is still in the world, which a pickup ends.
     */
    private static boolean standing(class_4836 piglin) {
        return !WORLD.method_8390(class_4836.class, piglin.method_5829(), p -> p == piglin).isEmpty();
    }

    @Test
    void startRegistersTheModAndWritesTheConfig() throws Exception {
        for (String id : List.of("piglin", "piglin_barter")) {
            assertNotNull(class_2378.of(class_2378.field_25108).method_10223(new class_2960("pickablepiglins", id)));
        }
        // The registered barter entry must be the very object PPRegistry.BARTER hands out, not
        // just some entry under the same id.
        assertEquals(PPRegistry.BARTER.get(), class_2378.of(class_2378.field_25105).method_10223(new class_2960("pickablepiglins", "piglin_barter")));
        assertNotNull(class_2378.of(class_2378.field_25073).method_10223(new class_2960("pickablepiglins", "piglin_barter")));
        assertNotNull(class_2378.of(class_2378.field_25083).method_10223(new class_2960("pickablepiglins", "piglin_barter")));
        // The pickup binding must exist, and G with scan code 0 must match it.
        assertTrue(KeyMappingRegistry.MAPPINGS.stream().anyMatch(key -> key.method_1431().equals("key.pickablepiglins.pickup") && key.method_1417(GLFW.GLFW_KEY_G, 0)));

        // Start-up writes the file under target/run/config, the folder the FabricLoader stub
        // fixes. Whitespace is stripped so the checks do not depend on the JSON5 layout.
        final String config = Files.readString(Path.of("target", "run", "config", "pickablepiglins.json5")).replaceAll("\\s", "");
        // These are the expected values: the shortcut, adult-only and gold rules on, and a cost
        // multiplier of 1.
        for (String entry : List.of("\"KeyShortcut\":true", "\"OnlyAdults\":true", "\"GoldRequired\":true", "\"PickupCostMultiplier\":1")) {
            assertTrue(config.contains(entry), config);
        }
    }

    @Test
    void pickingUpWithGCachesThePiglinInAnItem() {
        final class_4836 piglin = Host.piglin(2);
        piglin.method_5665(new class_2585("Bob"));
        // Worked cost: the player starts at 5 levels, the level the full-inventory test finds
        // untouched. With multiplier 3 the pickup leaves 2, so 3 levels are spent.
        PickablePiglins.CONFIG.PickupCostMultiplier = 3;
        // Sets the piglin in the client field the raw key events below use as their target.
        Host.CLIENT.field_1692 = piglin;
        // Release and repeat actions are sent first and must leave the piglin standing. Only the
        // later pressG takes it.
        for (int action : new int[]{GLFW.GLFW_RELEASE, GLFW.GLFW_REPEAT}) {
            ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(Host.CLIENT, GLFW.GLFW_KEY_G, 0, action, 0);
        }
        assertTrue(standing(piglin));
        Host.pressG(piglin);

        // The item stores the piglin under EntityTag with its UUID and VERSION 1, the same version
        // the old-item conversion in SyncTest produces.
        final class_2487 tag = Host.held().method_7911("EntityTag");
        assertEquals(piglin.method_5667(), tag.method_25926("UUID"));
        assertEquals(1, tag.method_10550("VERSION"));
        // The custom name Bob carries over to the item's display name.
        assertEquals("Bob", Host.held().method_7964().getString());
        assertEquals(2, PLAYER.field_7520);
        assertEquals("message.pickablepiglins.info", lastMessage());
        assertFalse(standing(piglin));
        // After leaving the world, the entity is still reachable in CachedPiglins by its UUID.
        assertNotNull(CachedPiglins.getFromUUID(piglin.method_5667()));
    }

    @Test
    void releasingStandsThePiglinOffTheFaceClicked() {
        // Host.pickedUp gives a stack that already holds a picked-up piglin.
        final UUID uuid = Host.pickedUp().method_7911("EntityTag").method_25926("UUID");
        final class_2338 pos = Host.stone(20);
        // Using the item on the top face of the stone at z 20 must succeed with
        // class_1269.field_5812.
        assertEquals(class_1269.field_5812, Host.use(pos, class_2350.field_11036));

        // The top face gives y 1.5 and the bottom face below gives y -1.5, both at x 0.5 and z
        // 20.5. So the face clicked decides which side of the block the piglin appears on.
        assertEquals(new class_243(0.5, 1.5, 20.5), released(uuid).method_19538());
        // A release empties the hand and also drops the cache entry.
        assertTrue(Host.held().method_7960());
        assertNull(CachedPiglins.getFromUUID(uuid));

        final UUID below = Host.pickedUp().method_7911("EntityTag").method_25926("UUID");
        Host.use(pos, class_2350.field_11033);
        assertEquals(new class_243(0.5, -1.5, 20.5), released(below).method_19538());
    }

    /**
     * Searches a 200-block cube around the origin by UUID and requires exactly one match, so a
     * released piglin must appear once.
     */
    private static class_4836 released(UUID uuid) {
        final List<class_4836> found = WORLD.method_8390(class_4836.class, new class_238(-100, -100, -100, 100, 100, 100), p -> p.method_5667().equals(uuid));
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    void eachRuleRefusesThePickupWithItsMessage() {
        // Each case builds a piglin that breaks one rule, presses G and checks the message key
        // left last.
        final class_4836 dead = Host.piglin(2);
        dead.method_6033(0.0F);
        Host.pressG(dead);
        assertEquals("message.pickablepiglins.dead", lastMessage());

        final class_4836 baby = Host.piglin(2);
        baby.method_7217(true);
        Host.pressG(baby);
        assertEquals("message.pickablepiglins.baby", lastMessage());
        // With OnlyAdults off, the same baby that was just refused is taken.
        PickablePiglins.CONFIG.OnlyAdults = false;
        Host.pressG(baby);
        assertFalse(standing(baby));

        final class_4836 angry = Host.piglin(2);
        // The angry piglin holds the player's UUID under class_4140.field_22333, with 600L passed
        // as the last value.
        angry.method_18868().method_24525(class_4140.field_22333, PLAYER.method_5667(), 600L);
        Host.pressG(angry);
        assertEquals("message.pickablepiglins.angry", lastMessage());

        // At distance 4.5 the refusal comes with the far message. In the packet test, a piglin at
        // 6 gets no message at all.
        final class_4836 far = Host.piglin(4.5);
        Host.pressG(far);
        assertEquals("message.pickablepiglins.far", lastMessage());

        // With zero levels the pickup is refused for lack of experience. Setting
        // field_7503.field_7477 then lets the same piglin through, so that flag waives the cost.
        PLAYER.field_7520 = 0;
        final class_4836 costly = Host.piglin(2);
        Host.pressG(costly);
        assertEquals("message.pickablepiglins.noxp", lastMessage());
        PLAYER.field_7503.field_7477 = true;
        Host.pressG(costly);
        assertFalse(standing(costly));
        // Every refused piglin stays in the world.
        assertTrue(standing(dead) && standing(angry) && standing(far));
    }

    @Test
    void withoutGoldThePiglinIsAngeredOnlyUnderUniversalAnger() {
        // With field_7548 cleared, the gold rule refuses the pickup.
        PLAYER.method_31548().field_7548.clear();
        final class_4836 calm = Host.piglin(2);
        Host.pressG(calm);
        assertEquals("message.pickablepiglins.gold", lastMessage());
        assertTrue(standing(calm));
        // While class_1928.field_25402 is off, a refusal adds no class_4140.field_25361 memory to
        // the piglin.
        assertTrue(calm.method_18868().method_18904(class_4140.field_25361).isEmpty());

        // The rule is on only around this one press and is switched off before the checks, so
        // later presses in this test see it off.
        WORLD.method_8450().set(class_1928.field_25402, true);
        final class_4836 angered = Host.piglin(2);
        Host.pressG(angered);
        WORLD.method_8450().set(class_1928.field_25402, false);
        assertEquals(true, angered.method_18868().method_18904(class_4140.field_25361).orElse(false));

        // With GoldRequired off, the same calm piglin that was refused is taken.
        PickablePiglins.CONFIG.GoldRequired = false;
        Host.pressG(calm);
        assertFalse(standing(calm));
    }

    @Test
    void thePacketIsIgnoredWhenOffOrOutOfRange() {
        final class_4836 piglin = Host.piglin(2);
        // With KeyShortcut off, pressG does nothing and leaves no message.
        PickablePiglins.CONFIG.KeyShortcut = false;
        Host.pressG(piglin);
        PickablePiglins.CONFIG.KeyShortcut = true;
        // A NaN float, and below a piglin at 6 sent with 100.0F, must both be dropped without a
        // message or a pickup.
        PickupPacket.sendToServer(piglin.method_5667(), Float.NaN);
        final class_4836 distant = Host.piglin(6);
        PickupPacket.sendToServer(distant.method_5667(), 100.0F);
        assertTrue(PLAYER.messages.isEmpty());
        assertTrue(standing(piglin) && standing(distant));
    }

    @Test
    void aFullInventoryKeepsThePiglinAndTheLevels() {
        // Fills all 36 slots of field_7547, so the item has nowhere to go.
        for (int i = 0; i < 36; i++) PLAYER.method_31548().field_7547.set(i, new class_1799(class_1802.field_8862));
        final class_4836 piglin = Host.piglin(2);
        Host.pressG(piglin);
        assertTrue(standing(piglin));
        // The refused pickup neither charges the 5 levels nor caches the piglin.
        assertEquals(5, PLAYER.field_7520);
        assertNull(CachedPiglins.getFromUUID(piglin.method_5667()));
    }

    @Test
    void aTooltipShowsAnEmptyItem() {
        final List<class_2561> tooltip = new ArrayList<>();
        // A fresh stack with no piglin stored must show the empty tooltip key as its first line.
        PPRegistry.PIGLIN_ITEM.get().method_7851(new class_1799(PPRegistry.PIGLIN_ITEM.get()), WORLD, tooltip, null);
        assertEquals("tooltip.pickablepiglins.empty", ((class_2588) tooltip.get(0)).method_11022());
    }

    @Test
    void claimsRefuseAnotherPlayersChunk() {
        // markLoaded makes the stub loader report the claims mod as present.
        FabricLoader.getInstance().markLoaded("openpartiesandclaims");
        final class_4836 claimed = Host.piglin(2);
        // Chunk 0,0 is claimed for a random UUID, meaning another player, so the pickup is refused
        // with the permission key.
        OpenPACServerAPI.get(Host.SERVER).getServerClaimsManager().claim(WORLD.method_27983().method_29177(), 0, 0, UUID.randomUUID());
        Host.pressG(claimed);
        assertEquals("message.pickablepiglins.permission", lastMessage());
        assertTrue(standing(claimed));

        // Claiming the same chunk for this player lets the same piglin be taken.
        OpenPACServerAPI.get(Host.SERVER).getServerClaimsManager().claim(WORLD.method_27983().method_29177(), 0, 0, PLAYER.method_5667());
        Host.pressG(claimed);
        assertFalse(standing(claimed));
    }
}
