// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 method_26204, Map<class_2753, class_2350> values) {
    public boolean method_27852(class_2248 block) {
        return method_26204 == block;
    }

    public class_2350 method_11654(class_2753 property) {
        // A property the block lacks reads as null here and is added by method_11657, where
        // Minecraft throws IllegalArgumentException in both cases.
        return values.get(property);
    }

    public class_2680 method_11657(class_2753 property, class_2350 value) {
        Map<class_2753, class_2350> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(method_26204, changed);
    }

    public class_2680 method_26186(class_2470 rotation) {
        return method_26204.method_9598(this, rotation);
    }

    public class_265 method_26220(class_1937 world, class_2338 pos) {
        return new class_265(!method_26204.collidable);
    }
}
