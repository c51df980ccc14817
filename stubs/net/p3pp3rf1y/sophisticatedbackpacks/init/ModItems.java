// Stand-in for Sophisticated Backpacks' ModItems: its cooking upgrades, upgrade base and creative tab.
package net.p3pp3rf1y.sophisticatedbackpacks.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingUpgradeItem;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "sophisticatedbackpacks");
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "sophisticatedbackpacks");
    public static final DeferredHolder<Item, Item> UPGRADE_BASE = ITEMS.register("upgrade_base", Item::new);
    /**
     * Each cooking upgrade gets one fixed cook time here: 200 ticks for smelting and 100 for
     * smoking and blasting, the vanilla defaults. Sophisticated Core's upgrades time each item by
     * its recipe.
     */
    public static final DeferredHolder<Item, CookingUpgradeItem> SMELTING_UPGRADE = ITEMS.register("smelting_upgrade", () -> new CookingUpgradeItem(200));
    public static final DeferredHolder<Item, CookingUpgradeItem> AUTO_SMELTING_UPGRADE = ITEMS.register("auto_smelting_upgrade", () -> new CookingUpgradeItem(200));
    public static final DeferredHolder<Item, CookingUpgradeItem> SMOKING_UPGRADE = ITEMS.register("smoking_upgrade", () -> new CookingUpgradeItem(100));
    public static final DeferredHolder<Item, CookingUpgradeItem> AUTO_SMOKING_UPGRADE = ITEMS.register("auto_smoking_upgrade", () -> new CookingUpgradeItem(100));
    public static final DeferredHolder<Item, CookingUpgradeItem> BLASTING_UPGRADE = ITEMS.register("blasting_upgrade", () -> new CookingUpgradeItem(100));
    public static final DeferredHolder<Item, CookingUpgradeItem> AUTO_BLASTING_UPGRADE = ITEMS.register("auto_blasting_upgrade", () -> new CookingUpgradeItem(100));
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATIVE_TAB = TABS.register("main", CreativeModeTab::new);

    private ModItems() {
    }

    public static void registerHandlers(IEventBus modBus) {
        ITEMS.register(modBus);
        TABS.register(modBus);
    }
}
