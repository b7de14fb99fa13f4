// Stand-in for Minecraft's LootManager: only the piglin bartering table has loot.
package net.minecraft;

public class class_60 {
    public class_52 method_367(class_2960 id) {
        return new class_52(id.equals(class_39.field_22402));
    }
}
