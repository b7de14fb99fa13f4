// Stand-in for Minecraft's Entity: UUID, position, world, custom name and sneaking.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public float field_5982;
    public float field_6004;
    public double field_6014;
    public double field_5969;
    private final class_1299<?> type;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw;
    private class_2561 customName;
    private boolean removed;
    private boolean sneaking;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) {
        method_5814(pos.x(), pos.y(), pos.z());
    }

    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    public float method_17682() {
        return type.height;
    }

    public class_238 method_5829() {
        return new class_238(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + method_17682(), z + type.width / 2);
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt(method_5649(entity.x, entity.y, entity.z));
    }

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    /**
     * The pitch is ignored here; Minecraft stores it on the entity.
     */
    public void method_36457(float pitch) {
    }

    public boolean method_16914() {
        return customName != null;
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public void method_5650(class_5529 reason) {
        removed = true;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_18276() {
        return sneaking;
    }

    /**
     * Does nothing here; Minecraft plays the sound at the entity unless it is silent.
     */
    public void method_5783(class_3417 sound, float volume, float pitch) {
    }

    public class_2487 method_5647(class_2487 tag) {
        // Pos is a plain Java list here rather than Minecraft's NBT list of doubles, and motion,
        // rotation and the other saved fields are left out.
        tag.set("Pos", List.of(x, y, z));
        tag.method_25927("UUID", uuid);
        // Saved as the name's plain string; Minecraft saves the text as JSON and parses it back,
        // so styling survives there but not here.
        if (customName != null) tag.method_10582("CustomName", customName.getString());
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        if (tag.get("Pos") instanceof List<?> pos) method_5814((Double) pos.get(0), (Double) pos.get(1), (Double) pos.get(2));
        if (tag.method_25928("UUID")) uuid = tag.method_25926("UUID");
        if (tag.method_10545("CustomName")) customName = new class_2585(tag.method_10558("CustomName"));
        method_5749(tag);
    }

    public void method_5652(class_2487 tag) {
    }

    public void method_5749(class_2487 tag) {
    }

    public void method_5878(class_1297 original) {
        method_5651(original.method_5647(new class_2487()));
    }

    public enum class_5529 {
        field_26999
    }
}
