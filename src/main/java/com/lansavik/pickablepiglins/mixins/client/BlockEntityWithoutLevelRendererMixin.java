/*
 * Lets registered items take over their own drawing inside class_756. At the head of method_3166
 * it looks up the stack's item in ItemRendererRegistryImpl. If a renderer is found, it draws the
 * stack and cancels, so the rest of the method does not run for that item. Items with no renderer
 * fall through unchanged. The packed overlay is not forwarded, because render takes only the
 * light.
 */
package com.lansavik.pickablepiglins.mixins.client;

import com.lansavik.pickablepiglins.client.ItemRendererRegistryImpl;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_809;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_756.class)
public class BlockEntityWithoutLevelRendererMixin {
    @Inject(method="method_3166", at=@At("HEAD"), cancellable=true)
    private void renderByItemImpl(class_1799 itemStack, class_809.class_811 pTransformType, class_4587 pPoseStack, class_4597 pBuffer, int pPackedLight, int pPackedOverlay, CallbackInfo ci) {
        final var renderer = ItemRendererRegistryImpl.INSTANCE.get(itemStack.method_7909());
        if (renderer != null) {
            renderer.render(itemStack, pTransformType, pPoseStack, pBuffer, pPackedLight);
            ci.cancel();
        }
    }
}
