// Stand-in for Minecraft's Text.
package net.minecraft;

import java.io.Serializable;

public interface class_2561 extends Serializable {
    String getString();

    default class_5481 method_30937() {
        return this::getString;
    }
}
