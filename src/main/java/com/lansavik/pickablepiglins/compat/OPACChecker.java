/*
 * Decides from the chunk claim through OpenPACServerAPI whether a player may act on a piglin.
 */
package com.lansavik.pickablepiglins.compat;

import net.minecraft.class_1923;
import net.minecraft.class_3222;
import net.minecraft.class_4836;

import xaero.pac.common.server.api.OpenPACServerAPI;

public class OPACChecker {

    /**
     * True when the piglin's chunk is unclaimed or claimed by the player.
     */
    public static boolean hasPermission(class_3222 player, class_4836 piglin) {
        final class_1923 chunk = piglin.method_31476();
        // The claim is looked up by the piglin's dimension and chunk coordinates, so the place
        // where the piglin stands is what counts, not the player's position.
        final OpenPACServerAPI.PlayerChunkClaim claim = OpenPACServerAPI.get(player.method_5682()).getServerClaimsManager().get(piglin.method_37908().method_27983().method_29177(), chunk.field_9181, chunk.field_9180);
        return claim == null || claim.getPlayerId().equals(player.method_5667());
    }
}
