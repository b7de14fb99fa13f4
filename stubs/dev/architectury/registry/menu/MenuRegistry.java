// Replacement for Architectury API's MenuRegistry: opening a menu makes the server's menu, then the client's from the extra data, and opens its screen.
package dev.architectury.registry.menu;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_465;

public final class MenuRegistry {
    private static final Map<class_3917<?>, ScreenFactory<?, ?>> SCREENS = new HashMap<>();
    private static int nextSyncId = 1;

    public static <T extends class_1703> class_3917<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new ExtendedType<>(factory);
    }

    public static <H extends class_1703, S extends class_465<?>> void registerScreenFactory(class_3917<? extends H> type, ScreenFactory<H, S> factory) {
        SCREENS.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static void openExtendedMenu(class_3222 player, ExtendedMenuProvider provider) {
        int syncId = nextSyncId++;
        class_1703 menu = provider.createMenu(syncId, player.method_31548(), player);
        player.field_7512 = menu;
        class_2540 buf = new class_2540(Unpooled.buffer());
        provider.saveExtraData(buf);

        // The client's menu and screen are built in this same call from the extra data, whereas
        // Architectury sends that data to the client in a packet.
        class_310 client = class_310.method_1551();
        ExtendedType<class_1703> type = (ExtendedType<class_1703>) menu.method_17358();
        class_1703 clientMenu = type.factory.create(syncId, client.field_1724.method_31548(), buf);
        ScreenFactory<class_1703, ?> screens = (ScreenFactory<class_1703, ?>) SCREENS.get(type);
        if (screens != null) client.method_1507(screens.create(clientMenu, client.field_1724.method_31548(), provider.method_5476()));
    }

    public interface ExtendedMenuTypeFactory<T extends class_1703> {
        T create(int id, class_1661 inventory, class_2540 buf);
    }

    public interface ScreenFactory<H extends class_1703, S extends class_465<?>> {
        S create(H containerMenu, class_1661 inventory, class_2561 component);
    }

    private static final class ExtendedType<T extends class_1703> extends class_3917<T> {
        private final ExtendedMenuTypeFactory<T> factory;

        private ExtendedType(ExtendedMenuTypeFactory<T> factory) {
            this.factory = factory;
        }
    }
}
