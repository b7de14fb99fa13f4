// Stand-in for Minecraft's ServerWorld: blocks set here are copied into the client's world, and a tick runs the block entity tickers.
package net.minecraft;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(server, false);
    }

    @Override
    public boolean method_8501(class_2338 pos, class_2680 state) {
        super.method_8501(pos, state);
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1687 != null) client.field_1687.method_8501(pos, state);
        // This gives true even when nothing changed, where Minecraft gives false for an unchanged
        // state.
        return true;
    }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid) && !entity.method_31481()).findFirst().orElse(null);
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            tick(blockEntity);
        }
    }

    private <T extends class_2586> void tick(T blockEntity) {
        class_2680 state = blockEntity.method_11010();
        // The ticker is looked up again on every tick here; Minecraft gets it once when the block
        // entity is added.
        if (!(state.method_26204() instanceof class_2343 provider)) return;
        @SuppressWarnings("unchecked")
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
    }
}
