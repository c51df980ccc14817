/*
 * Exercises AcceleratorRegistry and the accelerator tooltip with no mods loaded. register rejects
 * nulls, and a second registration for the same item replaces the first. Nothing is visible until
 * freeze, and registering after freeze throws. The tooltip test shows gold's tier defaults, 5 and
 * 2, before any config is read.
 */
package com.qualanex.soph_accel;

import static org.junit.jupiter.api.Assertions.*;

import com.qualanex.soph_accel.example.Host;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

/**
 * Nothing loaded: the registry before and after its freeze, the tooltip before the config.
 */
class AccelerationRegistryTest {
    @Test
    void registerRejectsNullReplacesTwiceAndFreezes() {
        Item upgrade = new Item();
        AccelerationRegistry.AccelerationFunction first = (wrapper, entity, level, pos, count) -> { };
        AccelerationRegistry.AccelerationFunction second = AccelerationRegistry::accelerateCookingDefault;
        assertThrows(NullPointerException.class, () -> AccelerationRegistry.register(null, first));
        assertThrows(NullPointerException.class, () -> AccelerationRegistry.register(upgrade, null));
        AccelerationRegistry.register(upgrade, first);
        AccelerationRegistry.register(upgrade, second);
        assertEquals(Map.of(), AccelerationRegistry.getAccelerators());
        AccelerationRegistry.freeze();
        assertEquals(Map.of(upgrade, second), AccelerationRegistry.getAccelerators());
        assertThrows(IllegalStateException.class, () -> AccelerationRegistry.register(upgrade, first));
    }

    @Test
    void tooltipUsesTierDefaultsBeforeConfigLoads() {
        var lines = Host.tooltip(new AcceleratorUpgradeItem(null, AcceleratorTier.GOLD));
        assertEquals(2, lines.size());
        // The args are interval, then extra tick count, matching the configured test where
        // diamond's 2 and 6 appear as [2, 6].
        assertEquals(List.of(5, 2), lines.get(1).args());
    }
}
