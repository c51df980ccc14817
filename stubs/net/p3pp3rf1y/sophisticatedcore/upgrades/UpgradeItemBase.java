// Stand-in for Sophisticated Core's UpgradeItemBase: the item of an upgrade; limits are not enforced here.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.world.item.Item;

public abstract class UpgradeItemBase<T extends IUpgradeWrapper> extends Item implements IUpgradeItem<T> {
    protected UpgradeItemBase(IUpgradeCountLimitConfig upgradeTypeLimitConfig) {
    }
}
