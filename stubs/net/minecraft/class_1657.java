// Stand-in for Minecraft's PlayerEntity: inventory, levels, abilities and the messages it was shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public int field_7520;
    public final class_1656 field_7503 = new class_1656();
    public class_1703 field_7512;
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    public void method_7316(int levels) {
        field_7520 = Math.max(0, field_7520 + levels);
    }

    public boolean method_7337() {
        return field_7503.field_7477;
    }

    public boolean method_21823() {
        return method_5715();
    }

    /**
     * Only records the message, for either channel, instead of sending it to the player.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
        messages.add(message);
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // The off hand always gives empty here; Minecraft returns the off-hand stack.
        return hand == class_1268.field_5808 ? inventory.method_7391() : class_1799.field_8037;
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return inventory.field_7548;
    }
}
