// Stand-in for Minecraft's LootContext.
package net.minecraft;

import java.util.Random;

public class class_47 {
    final Random random;

    private class_47(Random random) {
        this.random = random;
    }

    public static class class_48 {
        private Random random;

        public class_48(class_3218 world) {
            this.random = world.field_9229;
        }

        /**
         * Drops the parameter; Minecraft's builder stores it and build checks it.
         */
        public class_48 method_312(class_181 parameter, Object value) {
            return this;
        }

        public class_48 method_311(Random random) {
            this.random = random;
            return this;
        }

        public class_47 method_309(class_173 type) {
            return new class_47(random);
        }
    }
}
