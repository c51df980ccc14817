// Stand-in for Sophisticated Core's IUpgradeWrapper: an installed upgrade.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import net.minecraft.world.item.ItemStack;

public interface IUpgradeWrapper {
    ItemStack getUpgradeStack();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    default boolean hideSettingsTab() {
        return false;
    }
}
