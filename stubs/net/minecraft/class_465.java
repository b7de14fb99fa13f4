// Stand-in for Minecraft's HandledScreen: the background, then the foreground moved to the panel's corner.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public abstract class class_465<T extends class_1703> {
    protected final T field_2797;
    protected final class_2561 field_22785;
    protected final class_2561 field_29347 = new class_2588("container.inventory");
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        this.field_2797 = handler;
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = new class_327();
    }

    /**
     * Unlike Minecraft's render, no slots, items, child widgets or tooltips are drawn.
     */
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        method_2389(matrices, delta, mouseX, mouseY);
        matrices.method_22903();
        matrices.method_22904((field_22789 - field_2792) / 2, (field_22790 - field_2779) / 2, 0);
        method_2388(matrices, mouseX, mouseY);
        matrices.method_22909();
    }

    protected abstract void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY);

    /**
     * Empty here; Minecraft draws the title and inventory label.
     */
    protected void method_2388(class_4587 matrices, int mouseX, int mouseY) {
    }

    public void method_25420(class_4587 matrices) {
    }

    protected void method_2380(class_4587 matrices, int x, int y) {
    }

    /**
     * Records the call instead of drawing.
     */
    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) {
        RenderSystem.DRAWN.add(new RenderSystem.Drawn(RenderSystem.texture, new double[]{x, y, u, v, width, height}));
    }

    public boolean method_25421() {
        return true;
    }
}
