// Stand-in for Minecraft's TextRenderer: a draw is recorded with its position; a character is 6 wide.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_327 {
    public int method_30880(class_5481 text) {
        // Fixed 6 per character; Minecraft measures each glyph.
        return text.text().length() * 6;
    }

    public int method_30883(class_4587 matrices, class_2561 text, float x, float y, int color) {
        RenderSystem.DRAWN.add(new RenderSystem.Drawn(text.getString(), matrices.apply(x, y, 0)));
        return (int) x + method_30880(text.method_30937());
    }
}
