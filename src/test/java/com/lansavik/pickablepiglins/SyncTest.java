/*
 * Tests how a picked-up piglin's data reaches the client and survives on disk. A ManagePacket
 * request copies a cached piglin into the client world, and a remove call drops it. The item
 * renderer draws the cached piglin for a stack, old-style items are converted on use, and the
 * cache is written at level save and read back at load. The uuid helper reads the UUID stored
 * under EntityTag.
 */
package com.lansavik.pickablepiglins;

import static com.lansavik.pickablepiglins.Host.CLIENT;
import static com.lansavik.pickablepiglins.Host.PLAYER;
import static com.lansavik.pickablepiglins.Host.SERVER;
import static com.lansavik.pickablepiglins.Host.WORLD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepiglins.client.ItemRendererRegistryImpl;
import com.lansavik.pickablepiglins.network.ManagePacket;
import com.lansavik.pickablepiglins.utils.CachedPiglins;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4836;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SyncTest {

    @BeforeEach
    void reset() {
        Host.reset();
    }

    private static UUID uuid(class_1799 stack) {
        return stack.method_7911("EntityTag").method_25926("UUID");
    }

    @Test
    void theClientGetsAndLosesCachedPiglinsThroughManagePacket() {
        final UUID uuid = uuid(Host.pickedUp());
        // After the request, the cache answers with a piglin that lives in the client's world and
        // has the same UUID.
        ManagePacket.requestUpdate(uuid);
        final class_4836 piglin = CachedPiglins.getFromUUID(uuid);
        assertSame(CLIENT.field_1687, piglin.method_37908());
        assertEquals(uuid, piglin.method_5667());

        CachedPiglins.sendRemovePiglin(WORLD, uuid);
        assertNull(CachedPiglins.getFromUUID(uuid));
    }

    @Test
    void thePiglinItemIsDrawnAsItsPiglin() {
        final class_1799 stack = Host.pickedUp();
        // DRAWN is a static list shared by every draw, so it is cleared before counting.
        RenderSystem.DRAWN.clear();
        ItemRendererRegistryImpl.INSTANCE.get(stack.method_7909()).render(stack, null, new class_4587(), null, 0);
        assertEquals(1, RenderSystem.DRAWN.size());
        assertEquals(uuid(stack), ((class_4836) RenderSystem.DRAWN.get(0).what()).method_5667());

        // A stack naming a random UUID with VERSION 1 has no cached piglin, so nothing more is
        // drawn and the count stays 1.
        final class_1799 unknown = new class_1799(stack.method_7909());
        unknown.method_7911("EntityTag").method_25927("UUID", UUID.randomUUID());
        unknown.method_7911("EntityTag").method_10569("VERSION", 1);
        ItemRendererRegistryImpl.INSTANCE.get(stack.method_7909()).render(unknown, null, new class_4587(), null, 0);
        assertEquals(1, RenderSystem.DRAWN.size());
    }

    @Test
    void anOldPiglinItemIsConvertedAndReleased() {
        // Builds an item the old way, with the baby's data put straight into EntityTag through
        // method_5652.
        final class_4836 piglin = Host.piglin(2);
        piglin.method_7217(true);
        final class_1799 old = new class_1799(PPRegistry.PIGLIN_ITEM.get());
        piglin.method_5652(old.method_7911("EntityTag"));
        PLAYER.method_31548().field_7547.set(0, old);

        // Using it on stone at z 140 must give VERSION 1 in the tag, empty the hand and leave
        // exactly one baby with that UUID near x 0, z 140.
        assertEquals(class_1269.field_5812, Host.use(Host.stone(140), class_2350.field_11036));
        final UUID uuid = uuid(old);
        assertEquals(1, old.method_7911("EntityTag").method_10550("VERSION"));
        assertTrue(Host.held().method_7960());
        assertTrue(WORLD.method_8390(class_4836.class, new class_238(-1, 0, 139, 1, 3, 142), p -> p.method_5667().equals(uuid) && p.method_6109()).size() == 1);
    }

    @Test
    void theCacheSurvivesALevelSaveAndLoad() throws Exception {
        final UUID saved = uuid(Host.pickedUp());
        // Saving writes the cache to world/data/piglins.shift under the stub game folder.
        SERVER.method_3723(false, true, true);
        assertTrue(Files.exists(Path.of("target", "run", "world", "data", "piglins.shift")));

        // A second pickup after the save is cached but not saved, so the reload below must lose it
        // and keep only the first.
        PLAYER.method_31548().method_5448();
        final UUID unsaved = uuid(Host.pickedUp());
        SERVER.method_3735();
        assertNotNull(CachedPiglins.getFromUUID(saved));
        assertEquals(saved, CachedPiglins.getFromUUID(saved).method_5667());
        assertNull(CachedPiglins.getFromUUID(unsaved));

        // A second thread adds and removes 20000 client-side entries while the main thread keeps
        // saving. The cache is read and written at the same time, and the saved piglin must still
        // be there afterwards.
        final Thread client = new Thread(() -> {
            for (int i = 0; i < 20000; i++) {
                final UUID uuid = UUID.randomUUID();
                CachedPiglins.receiveCachedPiglin(uuid, new class_2487(), CLIENT.field_1687);
                CachedPiglins.receiveRemovePiglin(uuid);
            }
        });
        client.start();
        while (client.isAlive()) SERVER.method_3723(false, true, true);
        assertEquals(saved, CachedPiglins.getFromUUID(saved).method_5667());
    }

    @Test
    void aChatPacketReachesTheClientsPlayer() {
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10805(new class_2585("hello"));
        NetworkManager.sendToPlayer(PLAYER, new class_2960("pickablepiglins", "chat"), buffer);
        // The message can be checked at once because the stub NetworkManager delivers packets on
        // the calling thread.
        assertEquals("hello", PLAYER.messages.get(0).getString());
    }
}
