// Stand-in for Minecraft's Brain: memories kept by name, without expiry.
package net.minecraft;

import java.util.HashMap;
import java.util.Optional;

public class class_4095 {
    final HashMap<String, Object> memories = new HashMap<>();

    public <U> void method_24525(class_4140<U> type, U value, long expiry) {
        memories.put(type.name, value);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type.name));
    }
}
