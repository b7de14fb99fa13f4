/*
 * Shows text sent by the server in the client's chat; Client.register hooks the receiver onto the
 * pickablepiglins:chat id.
 */
package com.lansavik.pickablepiglins.network;

import dev.architectury.networking.NetworkManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ChatPacket {

    private static final class_2960 PACKET_ID = new class_2960("pickablepiglins", "chat");

    @Environment(EnvType.CLIENT)
    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PACKET_ID, (Client::receive));
        }

        /**
         * The message is a text, shown to the client's player.
         */
        public static void receive(class_2540 buffer, NetworkManager.PacketContext context) {
            // The text is decoded as soon as the packet arrives, and only showing it is deferred
            // through context.queue.
            final class_2561 message = buffer.method_10808();
            context.queue(() -> class_310.method_1551().field_1724.method_7353(message, false));
        }
    }

}
