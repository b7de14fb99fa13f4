// Stand-in for Minecraft's LootTables.
package net.minecraft;

public class class_39 {
    public static final class_2960 field_22402 = new class_2960("gameplay/piglin_bartering");
}
