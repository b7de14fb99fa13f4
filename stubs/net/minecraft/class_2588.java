// Stand-in for Minecraft's TranslatableText: no language is loaded, so its string is the key.
package net.minecraft;

public class class_2588 implements class_2561 {
    private final String key;

    public class_2588(String key) {
        this.key = key;
    }

    public String method_11022() {
        return key;
    }

    public class_2588 method_27692(class_124 formatting) {
        // The formatting is ignored; Minecraft applies it.
        return this;
    }

    @Override
    public String getString() {
        return key;
    }
}
