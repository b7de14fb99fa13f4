// Replacement for Architectury API's NetworkManager: a packet's bytes go at once to the receiver registered for that side and id.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class NetworkManager {
    private static final Map<Side, Map<class_2960, NetworkReceiver>> RECEIVERS = new EnumMap<>(Side.class);

    public enum Side {
        S2C, C2S
    }

    public static Side s2c() {
        return Side.S2C;
    }

    public static Side c2s() {
        return Side.C2S;
    }

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        RECEIVERS.computeIfAbsent(side, s -> new HashMap<>()).put(id, receiver);
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        deliver(Side.C2S, id, buf, class_310.method_1551().field_1724);
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        deliver(Side.S2C, id, buf, player);
    }

    private static void deliver(Side side, class_2960 id, class_2540 buf, class_1657 player) {
        NetworkReceiver receiver = RECEIVERS.getOrDefault(side, Map.of()).get(id);
        // Delivers a copy of the bytes at once on this thread, whereas Architectury sends them
        // over the connection.
        if (receiver != null) receiver.receive(new class_2540(buf.copy()), new PacketContext(player));
    }

    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    public static final class PacketContext {
        private final class_1657 player;

        private PacketContext(class_1657 player) {
            this.player = player;
        }

        public class_1657 getPlayer() {
            return player;
        }

        public void queue(Runnable task) {
            // Runs the task at once, whereas Architectury queues it for the game thread.
            task.run();
        }
    }
}
