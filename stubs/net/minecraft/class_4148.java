// Stand-in for Minecraft's Sensor: a living target within 16 blocks that is not a creative player.
package net.minecraft;

public class class_4148 {
    public static boolean method_37456(class_1309 entity, class_1309 target) {
        return target.method_5805() && !(target instanceof class_1657 player && player.method_7337()) && entity.method_5739(target) <= 16.0F;
    }
}
