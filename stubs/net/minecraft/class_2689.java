// Stand-in for Minecraft's StateManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2689<O, S> {
    private final S defaultState;

    class_2689(S defaultState) {
        this.defaultState = defaultState;
    }

    /**
     * This is the only state here; Minecraft's manager also holds every combination of property
     * values.
     */
    public S method_11664() {
        return defaultState;
    }

    public static class class_2690<O, S> {
        private final Map<class_2753, class_2350> defaults = new HashMap<>();

        public class_2690<O, S> method_11667(class_2753... properties) {
            for (class_2753 property : properties) defaults.put(property, property.values.get(0));
            return this;
        }

        Map<class_2753, class_2350> defaults() {
            return defaults;
        }
    }
}
