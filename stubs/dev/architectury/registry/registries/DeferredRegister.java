// Replacement for Architectury API's DeferredRegister: entries are queued, then registered by register().
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    private final String modId;
    private final Registrar<T> registrar;
    private final Map<RegistrySupplier<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.registrar = new Registrar<>(class_2378.of(key));
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    @SuppressWarnings("unchecked")
    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        RegistrySupplier<R> entry = new RegistrySupplier<>(registrar.registry(), new class_2960(modId, id));
        entries.put((RegistrySupplier<T>) entry, supplier);
        return entry;
    }

    public void register() {
        entries.forEach((entry, supplier) -> registrar.register(entry.getId(), supplier::get));
    }

    public Registrar<T> getRegistrar() {
        return registrar;
    }

    @Override
    public Iterator<RegistrySupplier<T>> iterator() {
        return new ArrayList<>(entries.keySet()).iterator();
    }
}
