package com.qualanex.soph_accel;

import com.qualanex.soph_accel.mixin.CookingLogicAccessor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingLogic;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.ICookingUpgrade;

/**
 * Registration point for acceleration rules keyed by their upgrade item.
 */
public final class AccelerationRegistry {
    /**
     * Filled only before freezing, always under the class lock; cleared once the snapshot is
     * taken.
     */
    private static final Map<Item, AccelerationFunction> REGISTRATIONS = new LinkedHashMap<>();
    /**
     * Empty until freeze, then an immutable copy. Volatile so getAccelerators can read it without
     * the lock. Map.copyOf does not keep registration order.
     */
    private static volatile Map<Item, AccelerationFunction> accelerators = Map.of();
    /**
     * Guarded by the class lock; never reset to false.
     */
    private static boolean frozen;

    private AccelerationRegistry() {
    }

    /**
     * Register an upgrade time-acceleration function.
     *
     * Registrations are only accepted until the registry is frozen at load completion.
     *
     * @param upgrade Upgrade item.
     * @param function Acceleration function called on the owning server thread.
     * @throws NullPointerException If either parameter is {@code null}.
     * @throws IllegalStateException If the registry is already frozen.
     */
    public static synchronized void register(Item upgrade, AccelerationFunction function) {
        // Checked under the same lock as freeze, so a registration is never lost between the copy
        // and the clear.
        if (frozen) {
            throw new IllegalStateException("Acceleration registrations are already frozen");
        }
        // Both arguments are null-checked before the put. A second registration for the same item
        // replaces the first.
        REGISTRATIONS.put(Objects.requireNonNull(upgrade), Objects.requireNonNull(function));
    }

    /**
     * Idempotent: later calls keep the first snapshot and change nothing.
     */
    static synchronized void freeze() {
        if (!frozen) {
            accelerators = Map.copyOf(REGISTRATIONS);
            REGISTRATIONS.clear();
            frozen = true;
        }
    }

    /**
     * Before freeze this is the empty map, so functions registered but not yet frozen are never
     * called.
     */
    public static Map<Item, AccelerationFunction> getAccelerators() {
        return accelerators;
    }

    /**
     * Ask an upgrade to advance {@code extraTickCount} ticks in a single call.
     *
     * The method must directly invoke the target upgrade logic. Queueing, game-time deduplication,
     * and nested processing are handled by the accelerator wrapper.
     *
     * @param upgrade Target upgrade wrapper.
     * @param entity Acceleration source entity, or {@code null} if the source is not an entity.
     * @param level Server level instance.
     * @param pos Acceleration source pos; always non-null.
     * @param extraTickCount Number of ticks that the target upgrade should apply for this burst.
     */
    @FunctionalInterface
    public interface AccelerationFunction {
        void accelerate(IUpgradeWrapper upgrade, @Nullable Entity entity, Level level, BlockPos pos, int extraTickCount);
    }

    /*
     * Default acceleration function for cooking upgrades.
     */
    public static void accelerateCookingDefault(IUpgradeWrapper wrapper, @Nullable Entity entity, Level level, BlockPos pos, int extraTickCount) {
        // A zero or negative count, a disabled target or the client side does nothing.
        if (extraTickCount <= 0 || !wrapper.isEnabled() || level.isClientSide()) {
            return;
        }
        if (!(wrapper instanceof ICookingUpgrade<?> cookingUpgrade)) {
            return;
        }

        CookingLogic<?> logic = cookingUpgrade.getCookingLogic();
        // Only shortens a cook that is running with fuel burning.
        if (!logic.isCooking() || !logic.isBurning(level)) {
            return;
        }
        long now = level.getGameTime();
        long finishTime = logic.getCookTimeFinish();
        long burnOutTime = logic.getBurnTimeFinish();
        CookingLogicAccessor accessor = (CookingLogicAccessor) logic;
        // Tracks whether any finish time moved, so updateTimes runs only after a change.
        boolean shouldUpdateTime = false;
        // If the finish time is already at or before now, there is nothing left to shorten.
        if (finishTime > now) {
            // Clamped so the finish never moves before now. For example, finish at now+50 with 80
            // extra ticks becomes now; with 30 extra ticks it becomes now+20.
            long acceleratedFinish = finishTime - Math.min(extraTickCount, finishTime - now);
            accessor.sophAccel$setCookTimeFinish(acceleratedFinish);
            shouldUpdateTime = true;
        }
        if (burnOutTime > now && AcceleratorTickHandler.drainingAccelerator().getItem() instanceof AcceleratorUpgradeItem acceleratorUpgradeItem) {
            if (AcceleratorConfig.accelerateFuel(acceleratorUpgradeItem.getTier())) {
                long acceleratedBurnFinish = burnOutTime - Math.min(extraTickCount, burnOutTime - now);
                accessor.sophAccel$setBurnTimeFinish(acceleratedBurnFinish);
                shouldUpdateTime = true;
            }
        }
        if (shouldUpdateTime) {
            accessor.sophAccel$updateTimes(level);
        }
    }

}
