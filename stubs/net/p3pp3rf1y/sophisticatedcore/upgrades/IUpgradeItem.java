// Stand-in for Sophisticated Core's IUpgradeItem: an upgrade's wrapper type and its conflicts.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public interface IUpgradeItem<T extends IUpgradeWrapper> {
    UpgradeType<T> getType();

    default List<UpgradeConflictDefinition> getUpgradeConflicts() {
        return List.of();
    }

    /**
     * Refuses the upgrade when more than maxConflictingAllowed other installed upgrades match.
     */
    record UpgradeConflictDefinition(Predicate<Item> isConflictingItem, int maxConflictingAllowed, Component errorMessage) {
    }
}
