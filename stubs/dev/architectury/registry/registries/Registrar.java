// Replacement for Architectury API's Registrar: registers at once.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class Registrar<T> {
    private final class_2378<T> registry;

    Registrar(class_2378<T> registry) {
        this.registry = registry;
    }

    class_2378<T> registry() {
        return registry;
    }

    public <E extends T> RegistrySupplier<E> register(class_2960 id, Supplier<E> supplier) {
        class_2378.method_10230(registry, id, supplier.get());
        return new RegistrySupplier<>(registry, id);
    }
}
