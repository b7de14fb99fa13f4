// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the class path; the game folder is target/run.
package net.fabricmc.loader.api;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonArray;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.JsonPrimitive;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();
    private final Set<String> loaded = new HashSet<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    JsonObject mod = Jankson.builder().build().load(in);
                    mods.add(mod);
                    loaded.add(mod.get(String.class, "id"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return loaded.contains(id);
    }

    /**
     * Not part of Fabric Loader's API. It lets a test report a mod as present.
     */
    public void markLoaded(String id) {
        loaded.add(id);
    }

    /**
     * Always target/run here, whereas Fabric Loader returns the game's actual run folder.
     */
    public Path getGameDir() {
        return Path.of("target", "run");
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject declared = mod.getObject("entrypoints");
            if (declared == null || !(declared.get(key) instanceof JsonArray classes)) continue;
            for (JsonElement name : classes) {
                try {
                    // Takes only plain class-name strings, whereas Fabric Loader also accepts
                    // entrypoint objects.
                    entrypoints.add(type.cast(Class.forName(((JsonPrimitive) name).asString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not start " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
