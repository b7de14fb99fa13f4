// Replacement for Architectury API's BlockEntityHooks: the block entity's data is copied into the client's world.
package dev.architectury.hooks.block;

import net.minecraft.class_2586;
import net.minecraft.class_310;

public final class BlockEntityHooks {
    public static void syncData(class_2586 entity) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        class_2586 copy = client.field_1687.method_8321(entity.method_11016());
        if (copy != null) copy.method_11014(entity.method_16887());
    }
}
