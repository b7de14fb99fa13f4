// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft;

import java.util.UUID;

public class class_4140<U> {
    public static final class_4140<UUID> field_22333 = new class_4140<>("angry_at");
    public static final class_4140<Boolean> field_25361 = new class_4140<>("universal_anger");
    final String name;

    private class_4140(String name) {
        this.name = name;
    }
}
