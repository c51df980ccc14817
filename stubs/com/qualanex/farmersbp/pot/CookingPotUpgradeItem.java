// Stand-in for farmersbp's cooking pot upgrade items and their registration.
package com.qualanex.farmersbp.pot;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

public class CookingPotUpgradeItem extends UpgradeItemBase<CookingPotWrapper> {
    private static final UpgradeType<CookingPotWrapper> TYPE = new UpgradeType<>(CookingPotWrapper::new);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "farmersbp");

    static {
        ITEMS.register("cooking_pot_upgrade", CookingPotUpgradeItem::new);
        ITEMS.register("automatic_cooking_pot_upgrade", CookingPotUpgradeItem::new);
    }

    public CookingPotUpgradeItem() {
        super(null);
    }

    @Override
    public UpgradeType<CookingPotWrapper> getType() {
        return TYPE;
    }

    public static void registerItems(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
