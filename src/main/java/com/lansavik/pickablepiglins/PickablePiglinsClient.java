/*
 * Sets up the client side. It binds a pickup key that sends the targeted entity to the server,
 * ties the barter menu type to BarterScreen, and registers the client packet handlers.
 * registerRenderers() attaches the piglin item renderer and the barter block entity renderer.
 */
package com.lansavik.pickablepiglins;

import com.lansavik.pickablepiglins.blocks.BarterRenderer;
import com.lansavik.pickablepiglins.client.ItemRendererRegistry;
import com.lansavik.pickablepiglins.client.gui.BarterScreen;
import com.lansavik.pickablepiglins.items.PiglinItemRenderer;
import com.lansavik.pickablepiglins.network.ChatPacket;
import com.lansavik.pickablepiglins.network.ManagePacket;
import com.lansavik.pickablepiglins.network.PickupPacket;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class PickablePiglinsClient {
    /**
     * Defaults to the G key. The first and last strings are the translation keys for the binding's
     * name and its category.
     */
    private static final class_304 KEY = new class_304("key.pickablepiglins.pickup", class_3675.class_307.field_1668, GLFW.GLFW_KEY_G, "category.pickablepiglins.mod");

    public static void init() {
        KeyMappingRegistry.register(KEY);
        ClientRawInputEvent.KEY_PRESSED.register((client, keyCode, scanCode, action, modifiers) -> {
            // Acts on the press alone, not on its release or repeats, and skips it when no entity
            // is targeted, so the packet always has an entity to refer to.
            if (action == GLFW.GLFW_PRESS && KEY.method_1417(keyCode, scanCode) && client.field_1692 != null) {
                // sends the targeted entity's id and its distance to the player
                PickupPacket.sendToServer(
                    client.field_1692.method_5667(), 
                    client.field_1692.method_5739(client.field_1724)
                );
            }
            // The event always passes, even after a pickup is sent, so other handlers still see
            // the key.
            return EventResult.pass();
        });

        // BARTER_MENU.get() needs the menu type to be registered already, so this must run after
        // PPRegistry.register().
        MenuRegistry.registerScreenFactory(PPRegistry.BARTER_MENU.get(), (container, inventory, title) -> new BarterScreen(container, inventory, title));

        ChatPacket.Client.register();
        ManagePacket.Client.register();
    }

    /**
     * Like init(), this dereferences registry suppliers, so it only works once the item and block
     * entity type are registered.
     */
    public static void registerRenderers() {
        ItemRendererRegistry.INSTANCE.register(PPRegistry.PIGLIN_ITEM.get(), new PiglinItemRenderer());
        BlockEntityRendererRegistry.register(PPRegistry.BARTER_BLOCKENTITY.get(), context -> new BarterRenderer());
    }
}
