// Stand-in for Minecraft's NbtElement.
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    byte field_33260 = 10;
}
