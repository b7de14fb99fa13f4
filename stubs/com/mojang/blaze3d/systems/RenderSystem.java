// Stand-in for Minecraft's RenderSystem: what was asked to be drawn is recorded in DRAWN.
package com.mojang.blaze3d.systems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class RenderSystem {
    public static final List<Drawn> DRAWN = new ArrayList<>();
    public static class_2960 texture;

    public record Drawn(Object what, double[] at) {
    }

    /**
     * Does nothing here, unlike Minecraft, which sets the color later draws use.
     */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, class_2960 id) {
        texture = id;
    }
}
