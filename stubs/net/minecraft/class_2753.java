// Stand-in for Minecraft's DirectionProperty.
package net.minecraft;

import java.util.List;

public class class_2753 {
    final List<class_2350> values;

    class_2753(List<class_2350> values) {
        this.values = values;
    }
}
