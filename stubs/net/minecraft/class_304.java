// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        // The binding is not recorded anywhere here, unlike Minecraft, whose constructor registers
        // it for key lookups.
        this.code = code;
    }

    public String method_1431() {
        return translationKey;
    }

    public boolean method_1417(int keyCode, int scanCode) {
        return type == class_3675.class_307.field_1668 ? keyCode == code : scanCode == code;
    }
}
