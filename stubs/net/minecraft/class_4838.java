// Stand-in for Minecraft's PiglinBrain.
package net.minecraft;

public class class_4838 {
    public static boolean method_24719(class_1309 entity) {
        for (class_1799 stack : entity.method_5661()) {
            if (class_1802.GOLDEN_ARMOR.stream().anyMatch(stack::method_31574)) return true;
        }
        return false;
    }
}
