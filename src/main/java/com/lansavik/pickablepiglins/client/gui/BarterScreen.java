/*
 * Draws a 176 by 165 panel from the mod's barter texture, centred on the screen, for a
 * BarterContainer menu. method_2389 paints the panel and, while the menu reports bartering, a
 * progress strip whose height follows barteringProgress. method_2388 writes the title, the
 * field_29347 text and the menu's piglin count. Both methods take their positions from the panel
 * size set in the constructor.
 */
package com.lansavik.pickablepiglins.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepiglins.blocks.BarterContainer;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_465;

public class BarterScreen extends class_465<BarterContainer> {

    private final class_2960 TEXTURE = new class_2960("pickablepiglins", "textures/gui/barter.png");

    public BarterScreen(BarterContainer menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // These two fields are the width and height that method_2389 centres and copies from the
        // texture, so they match its 176 by 165 region.
        this.field_2792 = 176;
        this.field_2779 = 165;
    }

    @Override
    public void method_25394(class_4587 poseStack, int mouseX, int mouseY, float partialTicks) {
        // The background is drawn before super and the tooltip after it, so it sits under
        // everything super draws and the last layer sits on top.
        this.method_25420(poseStack);
        super.method_25394(poseStack, mouseX, mouseY, partialTicks);
        this.method_2380(poseStack, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_4587 poseStack, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centres the panel; with a screen width of 400, offsetX is (400 - 176) / 2 = 112.
        int offsetX = (this.field_22789 - this.field_2792) / 2;
        int offsetY = (this.field_22790 - this.field_2779) / 2;
        this.method_25302(poseStack, offsetX, offsetY, 0, 0, this.field_2792, this.field_2779);
        if (this.field_2797.bartering()) {
            int progress = this.field_2797.barteringProgress();
            // The strip keeps its bottom edge at offsetY + 49 and grows upward. With progress 5 it
            // starts at offsetY + 43, reads texture rows from v 7 and is 6 pixels high. The
            // texture column 176 lies just right of the panel image.
            this.method_25302(poseStack, offsetX + 80, offsetY + 36 + 12 - progress, 176, 12 - progress, 14, progress + 1);
        }
    }

    @Override
    protected void method_2388(class_4587 poseStack, int mouseX, int mouseY) {

        // Centres the title within the panel: for a text width of 60, titleX is 88 - 30 = 58.
        float titleX = this.field_2792 / 2 - this.field_22793.method_30880(this.field_22785.method_30937()) / 2;
        this.field_22793.method_30883(poseStack, this.field_22785, titleX, this.field_25268, 4210752);

        this.field_22793.method_30883(poseStack, this.field_29347, this.field_25269, 72.0F, 4210752);

        poseStack.method_22903();
        poseStack.method_22905(0.8f, 0.8f, 0.8f);

        // The count is drawn under the 0.8 scale, so its position shrinks too. With titleX 58 it
        // lands near x = (58 + 50) * 0.8 = 86.4 and y = 40 in unscaled coordinates.
        this.field_22793.method_30883(poseStack, new class_2585("x" + this.field_2797.getPiglinCount()), titleX + 50, 50.0F, 4210752);

        // Restores the pose saved at method_22903, so the 0.8 scale stops here and later drawing
        // is unaffected.
        poseStack.method_22909();
    }

    public boolean method_25421() {
        return false;
    }

}
