// Replacement for Open Parties and Claims' server API: who claims a chunk, per dimension.
package xaero.pac.common.server.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public final class OpenPACServerAPI {
    private static final Map<MinecraftServer, OpenPACServerAPI> APIS = new WeakHashMap<>();
    private final ServerClaimsManager claimsManager = new ServerClaimsManager();

    public static OpenPACServerAPI get(MinecraftServer server) {
        return APIS.computeIfAbsent(server, s -> new OpenPACServerAPI());
    }

    public ServerClaimsManager getServerClaimsManager() {
        return claimsManager;
    }

    public static final class ServerClaimsManager {
        private final Map<String, PlayerChunkClaim> claims = new HashMap<>();

        public PlayerChunkClaim get(class_2960 dimension, int chunkX, int chunkZ) {
            return claims.get(dimension + " " + chunkX + " " + chunkZ);
        }

        public void claim(class_2960 dimension, int chunkX, int chunkZ, UUID playerId) {
            claims.put(dimension + " " + chunkX + " " + chunkZ, new PlayerChunkClaim(playerId));
        }
    }

    public static final class PlayerChunkClaim {
        private final UUID playerId;

        private PlayerChunkClaim(UUID playerId) {
            this.playerId = playerId;
        }

        public UUID getPlayerId() {
            return playerId;
        }
    }
}
