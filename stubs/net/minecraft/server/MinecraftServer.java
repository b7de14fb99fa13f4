// Stand-in for Minecraft's MinecraftServer: one overworld saved under a folder; loading and saving fire the level events.
package net.minecraft.server;

import dev.architectury.event.events.common.LifecycleEvent;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_60;

public class MinecraftServer {
    private final Path saveDir;
    private final class_3218 overworld = new class_3218(this);
    private final class_60 lootManager = new class_60();

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.relativePath());
    }

    public class_60 method_3857() {
        return lootManager;
    }

    public void method_3735() {
        LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(overworld);
    }

    /**
     * Writes no chunks or level data, unlike Minecraft; returns true regardless.
     */
    public boolean method_3723(boolean suppressLogs, boolean flush, boolean force) {
        LifecycleEvent.SERVER_LEVEL_SAVE.invoker().act(overworld);
        return true;
    }

    /**
     * Minecraft's tick also autosaves and handles connections and players.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        overworld.method_18765(shouldKeepTicking);
    }
}
