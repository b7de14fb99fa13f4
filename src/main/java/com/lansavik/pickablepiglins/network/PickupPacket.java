/*
 * Carries a piglin pickup request from client to server on the pickablepiglins input channel.
 * sendToServer writes the piglin's UUID and then a float distance. Server.receive reads them back
 * in that same order, so the two must change together. Server.register installs the receiver that
 * handles incoming requests.
 */
package com.lansavik.pickablepiglins.network;

import com.lansavik.pickablepiglins.PickablePiglins;
import com.lansavik.pickablepiglins.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_4836;

public class PickupPacket {

    private static final class_2960 PACKET_ID = new class_2960("pickablepiglins", "input");

    public static void sendToServer(UUID piglinUUID, float distance) {
        final class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_10797(piglinUUID);
        buffer.writeFloat(distance);
        NetworkManager.sendToServer(PACKET_ID, buffer);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, (Server::receive));
        }

        public static void receive(class_2540 buffer, NetworkManager.PacketContext context) {
            // Requests are dropped outright unless the KeyShortcut config option is on.
            if (!PickablePiglins.CONFIG.KeyShortcut) return;

            class_1657 player = context.getPlayer();
            UUID piglinUUID = buffer.method_10790();
            float distance = buffer.readFloat();
            // NaN is rejected before clamping, because Math.min and Math.max would pass it
            // through. Other values are held to 0..4, so 10 becomes 4 and -2 becomes 0 before they
            // reach method_1014.
            if (Float.isNaN(distance)) return;
            distance = Math.max(0.0F, Math.min(distance, 4.0F));

            // Only a piglin whose UUID equals the sent one qualifies. Helper.Pickup still runs its
            // own checks, including its own 4-block distance limit.
            final Optional<class_4836> piglin = player.method_37908().method_8390(class_4836.class, player.method_5829().method_1014(distance), entity -> entity.method_5667().equals(piglinUUID)).stream().findAny();
            piglin.ifPresent(piglinEntity -> Helper.Pickup(piglinEntity, player));
        }
    }

}
