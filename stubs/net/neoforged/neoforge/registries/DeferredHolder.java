// Stand-in for NeoForge's DeferredHolder: a registry entry, bound when its DeferredRegister registers.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(ResourceLocation id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void bind() {
        value = factory.get();
    }

    @Override
    public T get() {
        // An unbound entry throws IllegalStateException here, whereas NeoForge's DeferredHolder
        // throws NullPointerException and looks its value up in the registry instead of running a
        // factory.
        if (value == null) {
            throw new IllegalStateException("Registry entry not bound yet: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }
}
