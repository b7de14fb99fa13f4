// Stand-in for Minecraft's ServerPlayerInteractionManager: a right click on a block.
package net.minecraft;

public class class_3225 {
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        // Only the main hand decides whether sneaking skips the block's use here; Minecraft skips
        // it when either hand holds something.
        if (!player.method_21823() || player.method_5998(class_1268.field_5808).method_7960()) {
            class_2680 state = world.method_8320(hit.method_17777());
            class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), player, hand, hit);
            if (result == class_1269.field_5812) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }
}
