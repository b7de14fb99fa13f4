package com.lansavik.pickablepiglins.network;

import com.lansavik.pickablepiglins.utils.CachedPiglins;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public class ConvertPacket {

    private static final class_2960 PACKET_ID = new class_2960("pickablepiglins", "convert");

    /**
     * Sends the whole stack, so the server can find the same stack in the player's inventory.
     */
    public static void requestConvert(class_1799 stack) {
        // A fresh unpooled buffer is made for each request.
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10793(stack);
        NetworkManager.sendToServer(PACKET_ID, buffer);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, (Server::receive));
        }

        public static void receive(class_2540 buffer, NetworkManager.PacketContext context) {
            // The stack is read off the buffer here. The inventory search runs later, on the
            // server thread.
            final class_1799 stack = buffer.method_10819();
            final class_1657 player = context.getPlayer();
            // Only the first matching stack is converted, in place, so the player keeps the item.
            context.queue(() -> player.method_31548().field_7547.stream()
                    .filter(found -> class_1799.method_31577(found, stack))
                    .findFirst()
                    .ifPresent(found -> CachedPiglins.updateOld(found.method_7911("EntityTag"))));
        }
    }

}
