// Stand-in for Sophisticated Core's UpgradeHandler: the upgrade slots of one storage, their wrappers and their ticking.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;

public class UpgradeHandler {
    private final IStorageWrapper storageWrapper;
    private final Map<Integer, IUpgradeWrapper> slotWrappers = new LinkedHashMap<>();
    /**
     * Slot numbers here only grow and are never reused after remove, so there is no fixed upgrade
     * slot count as a real storage has, and install never fails for lack of room.
     */
    private int nextSlot;

    public UpgradeHandler(IStorageWrapper storageWrapper) {
        this.storageWrapper = storageWrapper;
    }

    public Map<Integer, IUpgradeWrapper> getSlotWrappers() {
        return slotWrappers;
    }

    /**
     * Puts the upgrade into the next slot and creates its wrapper, or returns the message of the
     * conflict that refuses it.
     */
    @Nullable
    public Component install(ItemStack stack) {
        IUpgradeItem<?> upgrade = (IUpgradeItem<?>) stack.getItem();
        List<Item> installed = slotWrappers.values().stream().map(w -> w.getUpgradeStack().getItem()).toList();
        Component conflict = conflict(upgrade, installed);
        // Each installed upgrade's conflicts are checked with the new one in its place.
        for (int i = 0; conflict == null && i < installed.size(); i++) {
            List<Item> others = new ArrayList<>(installed);
            others.set(i, stack.getItem());
            conflict = conflict((IUpgradeItem<?>) installed.get(i), others);
        }
        // Only the conflict definitions can refuse an upgrade here. The per-storage count and
        // group limits that Sophisticated Core enforces are never checked.
        if (conflict == null) {
            slotWrappers.put(nextSlot++, upgrade.getType().create(storageWrapper, stack, saved -> { }));
        }
        return conflict;
    }

    public void remove(int slot) {
        slotWrappers.remove(slot);
    }

    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        for (IUpgradeWrapper wrapper : List.copyOf(slotWrappers.values())) {
            if (wrapper instanceof ITickableUpgrade tickable && wrapper.isEnabled()) {
                tickable.tick(entity, level, pos);
            }
        }
    }

    @Nullable
    private static Component conflict(IUpgradeItem<?> upgrade, List<Item> others) {
        for (IUpgradeItem.UpgradeConflictDefinition definition : upgrade.getUpgradeConflicts()) {
            if (others.stream().filter(definition.isConflictingItem()).count() > definition.maxConflictingAllowed()) {
                return definition.errorMessage();
            }
        }
        return null;
    }
}
