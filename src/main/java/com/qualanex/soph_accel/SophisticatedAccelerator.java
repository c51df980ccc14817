/*
 * Entry point of the mod. A static block registers two accelerator items per tier, the backpack
 * variant and the storage variant, through a DeferredRegister with shared count limits. The
 * constructor attaches that register to the mod bus. It then adds creative-tab listeners only for
 * the Sophisticated mods that are present, registers the common config and hooks the tick handler.
 * Common setup queues the compat registrations, and load completion then freezes
 * AccelerationRegistry. After the freeze, register throws, so those compat registrations have to
 * run first.
 */
package com.qualanex.soph_accel;

import com.qualanex.soph_accel.compat.BackpackCompat;
import com.qualanex.soph_accel.compat.FarmerCompat;
import com.qualanex.soph_accel.compat.StorageCompat;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeGroup;

import org.jetbrains.annotations.NotNull;

@Mod(SophisticatedAccelerator.MOD_ID)
public final class SophisticatedAccelerator {
    public static final String MOD_ID = "soph_accel";
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, MOD_ID);

    public static final Map<AcceleratorTier, DeferredHolder<Item, AcceleratorUpgradeItem>> ACCELERATORS =
            new EnumMap<>(AcceleratorTier.class);

    // For other common storage mod like sophisticated storage
    public static final Map<AcceleratorTier, DeferredHolder<Item, AcceleratorUpgradeItem>> ACCELERATORS_STORAGE =
            new EnumMap<>(AcceleratorTier.class);

    /**
     * Both limits return Integer.MAX_VALUE for any storage type, upgrade or group, so these count
     * limits never restrict how many accelerators are installed.
     */
    private static final IUpgradeCountLimitConfig LIMITS = new IUpgradeCountLimitConfig() {
        @Override
        public int getMaxUpgradesPerStorage(@NotNull String storageType, ResourceLocation upgradeName) {
            //Whatever storage, whatever upgrades. Tons of these upgrade can be installed
            return Integer.MAX_VALUE;
        }

        @Override
        public int getMaxUpgradesInGroupPerStorage(@NotNull String storageType, @NotNull UpgradeGroup group) {
            return Integer.MAX_VALUE;
        }
    };

    static {
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            // The names are "<id>_accelerator_upgrade" and "<id>_storage_accelerator_upgrade".
            // Both suppliers build an item with the same limits and tier, so here the variants
            // differ only by registry name.
            ACCELERATORS.put(tier, ITEMS.register(tier.id() + "_accelerator_upgrade",
                    () -> new AcceleratorUpgradeItem(LIMITS, tier)));
            ACCELERATORS_STORAGE.put(tier, ITEMS.register(tier.id() + "_storage_accelerator_upgrade",
                    () -> new AcceleratorUpgradeItem(LIMITS, tier)));
        }
    }

    public SophisticatedAccelerator(IEventBus bus, ModContainer container) {
        // DeferredRegister entries are only created once the register is attached to the mod event
        // bus.
        ITEMS.register(bus);
        if (ModList.get().isLoaded("sophisticatedbackpacks")) {
            bus.addListener(BackpackCompat::addCreativeTabContents);
        }
        if (ModList.get().isLoaded("sophisticatedstorage")) {
            bus.addListener(StorageCompat::addCreativeTabContents);
        }
        bus.addListener(this::commonSetup);
        bus.addListener(this::loadComplete);
        container.registerConfig(ModConfig.Type.COMMON, AcceleratorConfig.SPEC);
        // The tick handler's listeners go on the global NeoForge game bus, not on the mod bus
        // passed in here.
        AcceleratorTickHandler.init();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        if (ModList.get().isLoaded("farmersbp")) {
            event.enqueueWork(FarmerCompat::register);
        }
        if (ModList.get().isLoaded("sophisticatedbackpacks")) {
            event.enqueueWork(BackpackCompat::register);
        }
        if (ModList.get().isLoaded("sophisticatedstorage")) {
            event.enqueueWork(StorageCompat::register);
        }
    }

    private void loadComplete(final FMLLoadCompleteEvent event) {
        // freeze copies the registrations into an immutable map that getAccelerators returns.
        // Before that, getAccelerators returns an empty map, so no function runs.
        event.enqueueWork(AccelerationRegistry::freeze);
    }
}
