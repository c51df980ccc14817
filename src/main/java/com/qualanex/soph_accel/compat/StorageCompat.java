/*
 * Mirrors the backpack integration for the storage mod: its six cooking upgrades get the default
 * cooking handler, and the storage accelerators go into the storage mod's creative tab.
 */
package com.qualanex.soph_accel.compat;

import com.qualanex.soph_accel.AccelerationRegistry;
import com.qualanex.soph_accel.AcceleratorTier;
import com.qualanex.soph_accel.SophisticatedAccelerator;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.p3pp3rf1y.sophisticatedstorage.init.ModItems;

public class StorageCompat {
    private StorageCompat() {}

    /**
     * Built at class load by calling get on the storage mod's item holders, so this class must not
     * load before item registration.
     */
    static Item[] COOKING_UPGRADES = new Item[] {
            ModItems.SMELTING_UPGRADE.get(),
            ModItems.AUTO_SMELTING_UPGRADE.get(),
            ModItems.SMOKING_UPGRADE.get(),
            ModItems.AUTO_SMOKING_UPGRADE.get(),
            ModItems.BLASTING_UPGRADE.get(),
            ModItems.AUTO_BLASTING_UPGRADE.get()
    };

    public static void register() {
        for (Item cookingUpgrade : COOKING_UPGRADES) {
            AccelerationRegistry.register(cookingUpgrade, AccelerationRegistry::accelerateCookingDefault);
        }
    }

    public static void addCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // Any other tab is skipped; this one receives one storage accelerator per tier, in enum
        // order.
        if (event.getTab() != ModItems.CREATIVE_TAB.get()) return;
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            event.accept(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(tier).get());
        }
    }
}
