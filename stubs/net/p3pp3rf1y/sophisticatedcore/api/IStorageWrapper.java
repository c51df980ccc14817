// Stand-in for Sophisticated Core's IStorageWrapper: a backpack or storage block with its upgrades.
package net.p3pp3rf1y.sophisticatedcore.api;

import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;

public interface IStorageWrapper {
    UpgradeHandler getUpgradeHandler();
}
