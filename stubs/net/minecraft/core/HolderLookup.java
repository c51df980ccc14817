// Stand-in for Minecraft's HolderLookup: the registry lookup that datagen hands to providers.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
