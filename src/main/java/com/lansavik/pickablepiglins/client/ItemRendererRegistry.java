package com.lansavik.pickablepiglins.client;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_809;

/**
 * Items registered here are drawn by their renderer instead of their model.
 */
public interface ItemRendererRegistry {
    /**
     * Both names point at the one ItemRendererRegistryImpl instance, so a register through either
     * one is seen by get.
     */
    ItemRendererRegistry INSTANCE = ItemRendererRegistryImpl.INSTANCE;

    void register(class_1792 item, DynamicItemRenderer renderer);

    interface DynamicItemRenderer {
        /**
         * light is the packed light value the caller passes in.
         */
        void render(class_1799 stack, class_809.class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light);
    }
}
