/*
 * Hands Fabric's two initialization calls on to the mod's common setup and client setup.
 */
package com.lansavik.pickablepiglins.fabric;

import com.lansavik.pickablepiglins.PickablePiglins;
import com.lansavik.pickablepiglins.PickablePiglinsClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * The main and client entrypoints named in fabric.mod.json.
 */
public class PickablePiglinsFabric implements ModInitializer, ClientModInitializer {
    @Override
    public void onInitialize() {
        PickablePiglins.init();
    }

    @Override
    public void onInitializeClient() {
        PickablePiglinsClient.init();
        // Renderers are registered only after PickablePiglinsClient.init has returned.
        PickablePiglinsClient.registerRenderers();
    }
}
