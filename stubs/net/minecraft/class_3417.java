// Stand-in for Minecraft's SoundEvents: sounds play nothing.
package net.minecraft;

public class class_3417 {
    public static final class_3417 field_22265 = new class_3417();
}
