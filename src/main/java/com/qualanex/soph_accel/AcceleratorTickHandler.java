/*
 * Collects acceleration bursts requested during a server tick and runs them once the tick has
 * finished. Wrappers call enqueue while ticking normally. The Pre handler drops leftovers. The
 * Post handler snapshots the queue, sets the draining flag and calls each wrapper's accelerate,
 * with the current accelerator stack exposed through drainingAccelerator for functions such as the
 * default cooking one. While draining, enqueue ignores requests and wrapper ticks return early, so
 * a burst cannot start further bursts. All queue state is per thread.
 */
package com.qualanex.soph_accel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class AcceleratorTickHandler {
    // IEventBus is a global singleton
    static void init() {
        IEventBus bus = NeoForge.EVENT_BUS;
        bus.addListener(AcceleratorTickHandler::onServerStopped);
        bus.addListener(AcceleratorTickHandler::onServerTickPre);
        bus.addListener(AcceleratorTickHandler::onServerTick);
    }
    private static final ThreadLocal<QueueState> QUEUE = ThreadLocal.withInitial(QueueState::new);

    private AcceleratorTickHandler() {
    }

    static boolean isDraining() {
        return QUEUE.get().draining;
    }

    /**
     * The stack of the accelerator whose burst is draining, or the empty stack outside a drain.
     */
    static ItemStack drainingAccelerator() {
        return QUEUE.get().accelerator;
    }

    static void enqueue(
            AcceleratorUpgradeWrapper wrapper,
            @Nullable Entity entity,
            Level level,
            BlockPos pos,
            int count) {
        QueueState state = QUEUE.get();
        // Requests made from inside a drain are dropped, which stops an accelerated upgrade from
        // queuing a nested burst.
        if (state.draining) {
            return;
        }
        // putIfAbsent keeps one burst per wrapper per tick, and a later request in the same tick
        // leaves the first entry's arguments in place. The position is made immutable because
        // callers may reuse a mutable position, and the upgrade stack is captured now for
        // drainingAccelerator.
        state.pending.putIfAbsent(wrapper, new PendingTick(
                wrapper,
                entity,
                level,
                pos.immutable(),
                count,
                wrapper.getUpgradeStack()));
    }

    public static void onServerTickPre(ServerTickEvent.Pre unused) {
        QUEUE.get().pending.clear();
    }

    public static void onServerTick(ServerTickEvent.Post unused) {
        QueueState state = QUEUE.get();
        // The pending entries are copied and then cleared, so the loop iterates over its own list.
        List<PendingTick> work = new ArrayList<>(state.pending.values());
        state.pending.clear();
        state.draining = true;
        try {
            for (PendingTick pending : work) {
                state.accelerator = pending.accelerator();
                pending.wrapper().accelerate(
                        pending.entity(),
                        pending.level(),
                        pending.pos(),
                        pending.count(),
                        pending.accelerator());
            }
        } finally {
            state.draining = false;
            state.accelerator = ItemStack.EMPTY;
            state.pending.clear();
        }
    }

    public static void onServerStopped(ServerStoppedEvent unused) {
        // Removing the thread-local discards this thread's state, so a server started later on the
        // same thread begins with a fresh queue.
        QUEUE.remove();
    }

    private static final class QueueState {
        /**
         * A LinkedHashMap keeps enqueue order, so bursts drain in the order they were requested.
         */
        final Map<AcceleratorUpgradeWrapper, PendingTick> pending = new LinkedHashMap<>();
        boolean draining;
        ItemStack accelerator = ItemStack.EMPTY;
    }

    private record PendingTick(
            AcceleratorUpgradeWrapper wrapper,
            @Nullable Entity entity,
            Level level,
            BlockPos pos,
            int count,
            ItemStack accelerator) {
    }
}
