// Stand-in for Minecraft's BlockItem: places its block where it is used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        class_1937 world = context.method_8045();
        // Only air counts as a free spot here; Minecraft also accepts other replaceable blocks and
        // checks placement rules.
        if (!world.method_8320(placement.method_8037()).method_27852(class_2246.field_10124)) return class_1269.field_5814;
        class_2680 state = block.method_9605(placement);
        if (state == null) return class_1269.field_5814;
        world.method_8501(placement.method_8037(), state);
        // Taken even in creative mode, unlike Minecraft.
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
