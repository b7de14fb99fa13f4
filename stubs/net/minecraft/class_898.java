// Stand-in for Minecraft's EntityRenderDispatcher: a draw is recorded with the matrix's translation.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_898 {
    /**
     * The shadow setting is ignored here.
     */
    public void method_3948(boolean renderShadows) {
    }

    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        RenderSystem.DRAWN.add(new RenderSystem.Drawn(entity, matrices.apply(x, y, z)));
    }
}
