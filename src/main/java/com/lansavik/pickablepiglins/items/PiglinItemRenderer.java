/*
 * Client-only item renderer that draws the piglin held by a stack as an entity model. It resolves
 * that piglin through CachedPiglins.getCached with the client's current level and draws nothing
 * when the result is null. On a level that is not a class_3218, getCached sends an update request
 * and returns null. The dispatcher is fetched on the first draw and reused after that.
 */
package com.lansavik.pickablepiglins.items;

import com.lansavik.pickablepiglins.client.ItemRendererRegistry;
import com.lansavik.pickablepiglins.utils.CachedPiglins;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4836;
import net.minecraft.class_809;
import net.minecraft.class_898;

@Environment(EnvType.CLIENT)
public class PiglinItemRenderer implements ItemRendererRegistry.DynamicItemRenderer {

    private class_898 renderDispatcher;

    @Override
    public void render(class_1799 itemStack, class_809.class_811 transformType, class_4587 poseStack, class_4597 multiBufferSource, int light) {

        final class_4836 piglin = CachedPiglins.getCached(itemStack, class_310.method_1551().field_1687);

        if (piglin == null) return;
        if (this.renderDispatcher == null) this.renderDispatcher = class_310.method_1551().method_1561();

        poseStack.method_22903();
        // method_3948 is set to false only around this one draw and set back to true right after
        // it.
        this.renderDispatcher.method_3948(false);

        this.renderDispatcher.method_3954(piglin, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F, poseStack, multiBufferSource, light);

        this.renderDispatcher.method_3948(true);
        poseStack.method_22909();
    }
}
