// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    // Minecraft's bootstrap: the vanilla items are registered before any stack is read.
    private static final class_1792 BOOTSTRAP = class_1802.field_8695;
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || count <= 0;
    }

    public class_1792 method_7909() {
        // Gives null for an empty stack; Minecraft gives the air item.
        return method_7960() ? null : item;
    }

    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public int method_7914() {
        return item == null ? 64 : item.method_7882();
    }

    public int method_7919() {
        // Always 0 here; Minecraft reads the Damage tag.
        return 0;
    }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_7972();
        split.count = Math.min(amount, count);
        count -= split.count;
        return split;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7911(String key) {
        if (nbt == null) nbt = new class_2487();
        if (!nbt.method_10545(key)) nbt.method_10566(key, new class_2487());
        return nbt.method_10562(key);
    }

    public boolean method_7938() {
        return nbt != null && nbt.method_10562("display").method_10545("Name");
    }

    public class_2561 method_7964() {
        return method_7938() ? new class_2585(nbt.method_10562("display").method_10558("Name")) : new class_2588(item.method_7876());
    }

    public class_1799 method_7977(class_2561 name) {
        // Stored as the plain string; Minecraft stores the name as JSON text and parses it back
        // when read.
        method_7911("display").method_10582("Name", name.getString());
        return this;
    }

    public static boolean method_7975(class_1799 left, class_1799 right) {
        return Objects.equals(left.nbt, right.nbt);
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.item == right.item && method_7975(left, right);
    }

    public class_2487 method_7953(class_2487 tag) {
        tag.method_10582("id", String.valueOf(class_2378.of(class_2378.field_25108).method_10221(item)));
        // Count is an int here; Minecraft writes it as a byte.
        tag.method_10569("Count", count);
        if (nbt != null) tag.method_10566("tag", nbt.method_10553());
        return tag;
    }

    public static class_1799 method_7915(class_2487 tag) {
        class_1792 item = class_2378.of(class_2378.field_25108).method_10223(new class_2960(tag.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, tag.method_10550("Count"));
        if (tag.method_10545("tag")) stack.nbt = tag.method_10562("tag").method_10553();
        return stack;
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + class_2378.of(class_2378.field_25108).method_10221(item);
    }
}
