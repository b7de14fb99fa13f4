// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.HashMap;
import java.util.List;

public class class_1309 extends class_1297 {
    public float field_6283;
    public float field_6220;
    public float field_6241;
    public float field_6259;
    public float field_6251;
    public int field_6213;
    private final class_4095 brain = new class_4095();
    private float health = 20.0F;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_4095 method_18868() {
        return brain;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    public boolean method_6109() {
        return false;
    }

    public float method_6017() {
        return 1.0F;
    }

    /**
     * Ignored here; Minecraft stores the new movement speed.
     */
    public void method_6125(float movementSpeed) {
    }

    /**
     * Always empty here, whatever is held; Minecraft returns the stack equipped in that hand.
     */
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public Iterable<class_1799> method_5661() {
        return List.of();
    }

    @Override
    public void method_5652(class_2487 tag) {
        tag.set("Brain", new HashMap<>(brain.memories));
    }

    @Override
    public void method_5749(class_2487 tag) {
        if (tag.get("Brain") instanceof HashMap<?, ?> memories) {
            brain.memories.clear();
            memories.forEach((key, value) -> brain.memories.put((String) key, value));
        }
    }
}
