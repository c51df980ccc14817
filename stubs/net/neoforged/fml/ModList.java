// Stand-in for FML's ModList: answers which mods the host has loaded.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /**
     * Called by the host for each mod that it loads.
     */
    public void markLoaded(String modId) {
        loaded.add(modId);
    }
}
