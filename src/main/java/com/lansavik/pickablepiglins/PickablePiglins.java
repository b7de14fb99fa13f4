/*
 * Acts as the common entry point. Reading CONFIG loads the PPConfig settings through AutoConfig
 * with a Jankson serializer. init() commits the registries and registers the server handlers for
 * the convert, pickup and manage packets. It also hooks each level load and save so that
 * CachedPiglins loads from, and saves to, the server's "data" directory.
 */
package com.lansavik.pickablepiglins;

import com.lansavik.pickablepiglins.config.PPConfig;
import com.lansavik.pickablepiglins.network.ConvertPacket;
import com.lansavik.pickablepiglins.network.ManagePacket;
import com.lansavik.pickablepiglins.network.PickupPacket;
import com.lansavik.pickablepiglins.utils.CachedPiglins;

import dev.architectury.event.events.common.LifecycleEvent;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.class_5218;

public final class PickablePiglins {
    public static final String MOD_ID = "pickablepiglins";
    /**
     * This initializer runs when the class is first used, so the config is loaded before init()
     * can do anything.
     */
    public static final PPConfig CONFIG = AutoConfig.register(PPConfig.class, JanksonConfigSerializer::new).getConfig();

    public static void init() {
        PPRegistry.register();

        ConvertPacket.Server.register();
        PickupPacket.Server.register();
        ManagePacket.Server.register();
        
        // Both hooks fire once per loaded or saved level. Each resolves the same "data" directory
        // through the level's server, so every level shares one cache file location.
        LifecycleEvent.SERVER_LEVEL_LOAD.register(level -> CachedPiglins.load(level.method_8503().method_27050(new class_5218("data")), level.method_8503()));
        LifecycleEvent.SERVER_LEVEL_SAVE.register(level -> CachedPiglins.save(level.method_8503().method_27050(new class_5218("data"))));
    }
}
