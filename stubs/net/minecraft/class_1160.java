// Stand-in for Minecraft's Vec3f.
package net.minecraft;

public record class_1160(float x, float y, float z) {
    public static final class_1160 field_20704 = new class_1160(0.0F, -1.0F, 0.0F);

    public class_1158 method_23214(float degrees) {
        float sin = (float) Math.sin(Math.toRadians(degrees) / 2);
        return new class_1158(x * sin, y * sin, z * sin, (float) Math.cos(Math.toRadians(degrees) / 2));
    }
}
