/*
 * Counts distinct game ticks while its storage ticks it. After the configured interval, it queues
 * a burst with AcceleratorTickHandler. When the handler drains, accelerate walks the storage's
 * installed upgrades and calls the registered AccelerationFunction for each enabled one whose item
 * has a function, passing the extra-tick amount. Toggling the enabled state resets the counter.
 */
package com.qualanex.soph_accel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

public final class AcceleratorUpgradeWrapper extends UpgradeWrapperBase<AcceleratorUpgradeWrapper, AcceleratorUpgradeItem>
        implements ITickableUpgrade {
    /**
     * Long.MIN_VALUE is a sentinel that no real game time matches, so the first tick after
     * creation or reset always counts.
     */
    private long lastNormalTick = Long.MIN_VALUE;
    private int elapsedTicks;

    public AcceleratorUpgradeWrapper(
            IStorageWrapper storageWrapper,
            ItemStack upgrade,
            Consumer<ItemStack> saveHandler) {
        super(storageWrapper, upgrade, saveHandler);
    }

    @Override
    public boolean hideSettingsTab() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Resetting here makes a re-enabled upgrade start a full interval from zero instead of
        // firing early on a partly filled counter.
        this.elapsedTicks = 0;
        this.lastNormalTick = Long.MIN_VALUE;
        super.setEnabled(enabled);
    }

    @Override
    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        if (level.isClientSide() || !isEnabled() || AcceleratorTickHandler.isDraining()) {
            return;
        }

        long gameTime = level.getGameTime();
        // Repeated calls within one game tick are ignored. Without this check, two calls per tick
        // with an interval of 20 would fire every 10 game ticks.
        if (gameTime == this.lastNormalTick) {
            return;
        }
        this.lastNormalTick = gameTime;

        this.elapsedTicks++;
        // For example, with an interval of 3, ticks at game times 100, 101 and 102 raise the
        // counter to 1, 2 and 3, and the third fires and resets it to 0.
        if (this.elapsedTicks < AcceleratorConfig.interval(this.upgradeItem.getTier())) {
            return;
        }
        this.elapsedTicks = 0;
        int extraTicks = AcceleratorConfig.extraTickCount(this.upgradeItem.getTier());
        if (extraTicks > 0) {
            // This is triggered every burst
            AcceleratorTickHandler.enqueue(this, entity, level, pos, extraTicks);
        }
    }

    void accelerate(@Nullable Entity entity, Level level, BlockPos pos, int extraTicks, ItemStack accelerator) {
        // The burst was queued earlier in the tick, so the source entity may since have been
        // removed or have moved to another level; the burst is then skipped.
        if (level.isClientSide()
                || (entity != null && (entity.isRemoved() || entity.level() != level))) {
            return;
        }

        Map<Item, AccelerationRegistry.AccelerationFunction> accelerators = AccelerationRegistry.getAccelerators();
        // The slot entries are copied so the loop is not affected if a function changes the
        // upgrade handler's map.
        List<Map.Entry<Integer, IUpgradeWrapper>> targets = new ArrayList<>(
                this.storageWrapper.getUpgradeHandler().getSlotWrappers().entrySet());
        for (Map.Entry<Integer, IUpgradeWrapper> target : targets) {
            // This is checked on every iteration because a called function may disable or remove
            // this accelerator; the rest of the burst is then abandoned.
            if (!isEnabled() || !isStillInstalled()) {
                return;
            }
            IUpgradeWrapper wrapper = target.getValue();
            // A slot is skipped if it now holds a different wrapper than the snapshot (compared by
            // identity) or if its upgrade is disabled.
            if (this.storageWrapper.getUpgradeHandler().getSlotWrappers().get(target.getKey()) != wrapper
                    || !wrapper.isEnabled()) {
                continue;
            }
            // Functions are looked up by the installed stack's item, and upgrades with no
            // registered function are passed over.
            AccelerationRegistry.AccelerationFunction function = accelerators.get(wrapper.getUpgradeStack().getItem());
            if (function != null) {
                // Runs while the tick handler is draining, so enqueue ignores any nested requests.
                function.accelerate(wrapper, entity, level, pos, extraTicks);
            }
        }
    }

    private boolean isStillInstalled() {
        // Identity comparison finds this exact wrapper instance among the storage's current slot
        // wrappers.
        return this.storageWrapper.getUpgradeHandler().getSlotWrappers().values().stream()
                .anyMatch(wrapper -> wrapper == this);
    }
}
