// Stand-in for NeoForge's DeferredRegister: entries of one namespace, registered when attached to a mod bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        // Duplicate names are kept here; NeoForge's DeferredRegister throws
        // IllegalArgumentException for them.
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory);
        entries.add(holder);
        return holder;
    }

    /**
     * Binds every entry at once, where the game would on the bus's registry event; items go into
     * BuiltInRegistries.ITEM.
     */
    public void register(IEventBus bus) {
        for (DeferredHolder<T, ?> holder : entries) {
            holder.bind();
            // Only items reach a registry here; NeoForge registers entries of any registry, such
            // as creative tabs.
            if (registryKey.equals(Registries.ITEM)) {
                BuiltInRegistries.ITEM.register(holder.getId(), (Item) holder.get());
            }
        }
    }
}
