// Stand-in for Minecraft's NbtCompound: values are kept as Java objects.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final HashMap<String, Object> entries = new HashMap<>();

    Object get(String key) {
        return entries.get(key);
    }

    void set(String key, Object value) {
        entries.put(key, value);
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public boolean method_10577(String key) {
        return entries.get(key) instanceof Boolean value && value;
    }

    public void method_10556(String key, boolean value) {
        // A Boolean is stored, so method_10550 on this key gives 0, where Minecraft stores a byte
        // that getInt reads as 0 or 1.
        entries.put(key, value);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof UUID;
    }

    public UUID method_25926(String key) {
        return (UUID) entries.get(key);
    }

    public void method_25927(String key, UUID value) {
        entries.put(key, value);
    }

    public class_2520 method_10566(String key, class_2520 value) {
        // This gives back the value just stored, where Minecraft's put returns the value it
        // replaced, or null.
        entries.put(key, value);
        return value;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        // The type argument is ignored here; Minecraft returns an empty list when the stored list
        // holds another element type.
        return entries.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof class_2487 compound) value = compound.method_10553();
            if (value instanceof class_2499 list) {
                class_2499 listCopy = new class_2499();
                // Only compound elements are copied, so a list inside a list stays shared, unlike
                // Minecraft's full deep copy.
                list.forEach(element -> listCopy.add(element instanceof class_2487 compound ? compound.method_10553() : element));
                value = listCopy;
            }
            if (value instanceof HashMap<?, ?> map) value = new HashMap<>(map);
            copy.entries.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
