/*
 * Turns a nearby piglin into a stack of the mod's piglin item for a server player. Pickup first
 * runs isPickable, which stops at the first failed rule and sends the player a message. It then
 * writes the piglin into the stack's EntityTag along with the current VERSION. Only when
 * method_7270 accepts the stack is the piglin cached, the levels charged and the entity removed
 * with a sound. Otherwise the piglin stays in the world untouched.
 */
package com.lansavik.pickablepiglins.utils;

import com.lansavik.pickablepiglins.PPRegistry;
import com.lansavik.pickablepiglins.PickablePiglins;
import com.lansavik.pickablepiglins.compat.OPACChecker;
import com.lansavik.pickablepiglins.items.PiglinItem;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_2588;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4148;
import net.minecraft.class_4215;
import net.minecraft.class_4836;
import net.minecraft.class_4838;

public class Helper {

    public static void Pickup(class_4836 piglin, class_1309 playerEntity) {
        if (!(playerEntity instanceof class_3222 player)) return;
        if (!isPickable(piglin, player)) return;

        class_1799 stack = new class_1799(PPRegistry.PIGLIN_ITEM.get());
        class_2487 tag = stack.method_7911("EntityTag");

        tag = piglin.method_5647(tag);
        piglin.method_5652(tag);
        player.method_7353(new class_2588("message.pickablepiglins.info").method_27692(class_124.field_1065), true);
        if (piglin.method_16914()) {
            stack.method_7977(piglin.method_5797());
        }

        // The current VERSION, so getCached requests no conversion for a new stack.
        tag.method_10569("VERSION", PiglinItem.VERSION);

        if (player.method_7270(stack)) {
            CachedPiglins.cache(piglin);
            // The levels taken equal the cost that isPickable checked.
            player.method_7316(-PickablePiglins.CONFIG.PickupCostMultiplier);
            piglin.method_5650(class_1297.class_5529.field_26999);
            piglin.method_5783(class_3417.field_22265, 1f, piglin.method_6017());
        }
    }

    private static boolean isPickable(class_4836 piglinEntity, class_3222 player) {

        // The claim check runs only when openpartiesandclaims is loaded, so OPACChecker is not
        // called otherwise.
        if (FabricLoader.getInstance().isModLoaded("openpartiesandclaims")) {
            if (!OPACChecker.hasPermission(player, piglinEntity)) {
                player.method_7353(new class_2588("message.pickablepiglins.permission"), true);
                return false;
            }
        }

        if (!piglinEntity.method_5805()) {
            player.method_7353(new class_2588("message.pickablepiglins.dead"), true);
            return false;
        }

        if (piglinEntity.method_6109() && PickablePiglins.CONFIG.OnlyAdults) {
            player.method_7353(new class_2588("message.pickablepiglins.baby"), true);
            return false;
        }

        Optional<class_1309> livingEntity = class_4215.method_24560(piglinEntity, class_4140.field_22333);
        if (livingEntity.isPresent() && livingEntity.get().method_5667() == player.method_5667()) {
            player.method_7353(new class_2588("message.pickablepiglins.angry"), true);
            return false;
        }

        // When GoldRequired is on and the method_24719 check fails, setAngerTarget is tried before
        // the refusal.
        if (!class_4838.method_24719(player) && PickablePiglins.CONFIG.GoldRequired) {
            setAngerTarget(piglinEntity, player);
            player.method_7353(new class_2588("message.pickablepiglins.gold"), true);
            return false;
        }

        // The distance is measured between the two positions: 4 itself passes, while 4.01 is
        // refused.
        double distance = player.method_19538().method_1022(piglinEntity.method_19538());
        if (distance > 4) {
            player.method_7353(new class_2588("message.pickablepiglins.far"), true);
            return false;
        }

        // Creative players skip the cost check.
        if (!player.method_7337() && player.field_7520 < PickablePiglins.CONFIG.PickupCostMultiplier) {
            player.method_7353(new class_2588("message.pickablepiglins.noxp"), true);
            return false;
        }

        return true;
    }

    // Angers the piglin only at an attackable player when the game rule allows it
    private static void setAngerTarget(class_4836 abstractPiglin, class_1309 livingEntity) {
        if (!class_4148.method_37456(abstractPiglin, livingEntity)) return;
        if (livingEntity.method_5864() != class_1299.field_6097) return;
        if (!abstractPiglin.method_37908().method_8450().method_8355(class_1928.field_25402)) return;
        abstractPiglin.method_18868().method_24525(class_4140.field_25361, true, 600L);
    }

}
