// Stand-in for Minecraft's Registry: one map per registry key.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = new HashMap<>();
    public static final class_5321<class_2378<class_2248>> field_25105 = new class_5321<>(new class_2960("block"));
    public static final class_5321<class_2378<class_1792>> field_25108 = new class_5321<>(new class_2960("item"));
    public static final class_5321<class_2378<class_2591<?>>> field_25073 = new class_5321<>(new class_2960("block_entity_type"));
    public static final class_5321<class_2378<class_3917<?>>> field_25083 = new class_5321<>(new class_2960("menu"));

    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> of(class_5321<class_2378<T>> key) {
        return (class_2378<T>) REGISTRIES.computeIfAbsent(key, k -> new class_2378<>());
    }

    public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
        ((class_2378<Object>) (class_2378<?>) registry).entries.put(id, entry);
        return entry;
    }

    public T method_10223(class_2960 id) {
        // An unknown id gives null in every registry here, whereas Minecraft's block and item
        // registries return air.
        return entries.get(id);
    }

    public class_2960 method_10221(T entry) {
        // An unregistered entry gives null here; Minecraft's block and item registries give the
        // air id.
        return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
