// Stand-in for Minecraft's ItemPlacementContext: the block goes beside the one clicked.
package net.minecraft;

public class class_1750 extends class_1838 {
    public class_1750(class_1838 context) {
        super(context.method_8036(), context.method_20287(), new class_3965(context.method_8038(), context.method_8037().method_10093(context.method_8038())));
    }

    public class_2350 method_8042() {
        return class_2350.method_10150(method_8036().method_36454());
    }
}
