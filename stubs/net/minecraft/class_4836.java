// Stand-in for Minecraft's PiglinEntity: a living entity with a baby flag.
package net.minecraft;

public class class_4836 extends class_1309 {
    private boolean baby;

    public class_4836(class_1299<? extends class_4836> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public boolean method_6109() {
        return baby;
    }

    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Always written here; Minecraft writes IsBaby only for babies.
        tag.method_10556("IsBaby", baby);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        baby = tag.method_10577("IsBaby");
    }
}
