/*
 * Carries cached piglins between server and client over three ids. A client asks with
 * requestUpdate, and the server's receiver queues CachedPiglins.sendCachedPiglin for the sender.
 * The server answers through sendToPlayer, and sendRemoveToPlayer tells a client that a piglin
 * left the cache. The client's receivers decode these packets and queue
 * CachedPiglins.receiveCachedPiglin or receiveRemovePiglin. Server.register and Client.register
 * must have run on their own sides for any of these packets to be handled.
 */
package com.lansavik.pickablepiglins.network;

import com.lansavik.pickablepiglins.utils.CachedPiglins;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ManagePacket {

    /**
     * This id goes from client to server and carries only a UUID.
     */
    private static final class_2960 REQUEST_ID = new class_2960("pickablepiglins", "request");
    /**
     * This id goes from server to client and carries a UUID followed by NBT.
     */
    private static final class_2960 PIGLIN_ID = new class_2960("pickablepiglins", "piglin");
    /**
     * This id goes from server to client and carries only a UUID.
     */
    private static final class_2960 REMOVE_ID = new class_2960("pickablepiglins", "remove");

    /**
     * Asks the server for the cached piglin with this UUID. The server answers through
     * sendToPlayer, or not at all when it has no such piglin.
     */
    public static void requestUpdate(UUID piglinUUID) {
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10797(piglinUUID);
        NetworkManager.sendToServer(REQUEST_ID, buffer);
    }

    /**
     * Wire format is the UUID followed by the piglin's NBT.
     */
    public static void sendToPlayer(UUID piglinUUID, class_2487 tag, class_3222 player) {
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10797(piglinUUID);
        // The tag is written after the UUID, and receivePiglin reads the fields in that same
        // order, so the two methods must change together.
        buffer.method_10794(tag);
        NetworkManager.sendToPlayer(player, PIGLIN_ID, buffer);
    }

    /**
     * Tells the player's client that the piglin left the cache.
     */
    public static void sendRemoveToPlayer(UUID piglinUUID, class_3222 player) {
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10797(piglinUUID);
        NetworkManager.sendToPlayer(player, REMOVE_ID, buffer);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), REQUEST_ID, (Server::receive));
        }

        public static void receive(class_2540 buffer, NetworkManager.PacketContext context) {
            final UUID piglinUUID = buffer.method_10790();
            // The cast to class_3222 fits because this receiver is registered only for c2s, where
            // the sender is the server's player.
            context.queue(() -> CachedPiglins.sendCachedPiglin((class_3222) context.getPlayer(), piglinUUID));
        }
    }

    @Environment(EnvType.CLIENT)
    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PIGLIN_ID, (Client::receivePiglin));
            NetworkManager.registerReceiver(NetworkManager.s2c(), REMOVE_ID, (Client::receiveRemove));
        }

        public static void receivePiglin(class_2540 buffer, NetworkManager.PacketContext context) {
            final UUID piglinUUID = buffer.method_10790();
            // Both fields are read before the work is queued, in the order sendToPlayer wrote
            // them.
            final class_2487 tag = buffer.method_10798();
            // Rebuilt in the client's world, not in the player's.
            context.queue(() -> CachedPiglins.receiveCachedPiglin(piglinUUID, tag, class_310.method_1551().field_1687));
        }

        public static void receiveRemove(class_2540 buffer, NetworkManager.PacketContext context) {
            final UUID piglinUUID = buffer.method_10790();
            context.queue(() -> CachedPiglins.receiveRemovePiglin(piglinUUID));
        }
    }

}
