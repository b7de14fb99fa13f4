/*
 * Holds the one item-to-renderer map behind ItemRendererRegistry.INSTANCE; register writes to it
 * and get reads from it.
 */
package com.lansavik.pickablepiglins.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;

public class ItemRendererRegistryImpl implements ItemRendererRegistry {
    public static final ItemRendererRegistryImpl INSTANCE = new ItemRendererRegistryImpl();

    private final Map<class_1792, DynamicItemRenderer> renderers = new HashMap<>();

    @Override
    public void register(class_1792 item, DynamicItemRenderer renderer) {
        // Registering the same item a second time replaces the earlier renderer.
        renderers.put(item, renderer);
    }

    /**
     * Null when nothing is registered for the item.
     */
    public DynamicItemRenderer get(class_1792 item) {
        return renderers.get(item);
    }
}
