// Stand-in for Minecraft's MinecraftClient: a world of its own, the server's player, the targeted entity and the open screen.
package net.minecraft;

import dev.architectury.event.events.client.ClientRawInputEvent;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public final class_1937 field_1687;
    public final class_3222 field_1724;
    public class_1297 field_1692;
    public class_465<?> field_1755;
    private final class_898 entityRenderDispatcher = new class_898();

    public class_310(class_1937 world, class_3222 player) {
        this.field_1687 = world;
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public void method_1507(class_465<?> screen) {
        // A fixed 400 by 240 size is used and the old screen is not closed, unlike Minecraft,
        // which uses the scaled window size.
        screen.method_25423(this, 400, 240);
        field_1755 = screen;
    }

    public void pressKey(int keyCode) {
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(this, keyCode, 0, GLFW.GLFW_PRESS, 0);
    }
}
