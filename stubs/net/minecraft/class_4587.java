// Stand-in for Minecraft's MatrixStack: each entry is a 3x3 matrix and a translation.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /**
     * No normal matrix is kept here, unlike Minecraft's entries, so only positions are
     * transformed.
     */
    private final Deque<double[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new double[]{1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_22904(double x, double y, double z) {
        double[] moved = apply(x, y, z);
        System.arraycopy(moved, 0, stack.peek(), 9, 3);
    }

    public void method_22905(float x, float y, float z) {
        double[] m = stack.peek();
        for (int row = 0; row < 3; row++) {
            m[row * 3] *= x;
            m[row * 3 + 1] *= y;
            m[row * 3 + 2] *= z;
        }
    }

    public void method_22907(class_1158 q) {
        double[] r = {
            1 - 2 * (q.y() * q.y() + q.z() * q.z()), 2 * (q.x() * q.y() - q.z() * q.w()), 2 * (q.x() * q.z() + q.y() * q.w()),
            2 * (q.x() * q.y() + q.z() * q.w()), 1 - 2 * (q.x() * q.x() + q.z() * q.z()), 2 * (q.y() * q.z() - q.x() * q.w()),
            2 * (q.x() * q.z() - q.y() * q.w()), 2 * (q.y() * q.z() + q.x() * q.w()), 1 - 2 * (q.x() * q.x() + q.y() * q.y())};
        double[] m = stack.peek();
        double[] product = new double[9];
        for (int i = 0; i < 9; i++) {
            for (int k = 0; k < 3; k++) product[i] += m[i / 3 * 3 + k] * r[k * 3 + i % 3];
        }
        System.arraycopy(product, 0, m, 0, 9);
    }

    double[] apply(double x, double y, double z) {
        double[] m = stack.peek();
        return new double[]{m[0] * x + m[1] * y + m[2] * z + m[9], m[3] * x + m[4] * y + m[5] * z + m[10], m[6] * x + m[7] * y + m[8] * z + m[11]};
    }
}
