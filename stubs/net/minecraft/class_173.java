// Stand-in for Minecraft's LootContextTypes.
package net.minecraft;

public class class_173 {
    public static final class_173 field_22403 = new class_173();
}
