/*
 * Builds a NeoForge common config spec with one section per accelerator tier under "tiers", each
 * holding a burst interval, an extra-tick amount and a fuel flag, and exposes them through
 * per-tier getters. The static block fills TIERS while it builds SPEC, so the getters can resolve
 * every tier. AcceleratorUpgradeItem checks SPEC.isLoaded() before reading these values.
 */
package com.qualanex.soph_accel;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class AcceleratorConfig {
    public static final ModConfigSpec SPEC;
    private static final Map<AcceleratorTier, TierSettings> TIERS = new EnumMap<>(AcceleratorTier.class);

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("tiers");
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            // Each tier gets its own nested section named by tier.id(), so the keys become
            // tiers.<id>.interval and so on; the pop below closes it before the next tier.
            builder.push(tier.id());
            ModConfigSpec.IntValue interval = builder
                    .comment("Number of normal server ticks of this backpack between acceleration bursts.")
                    .defineInRange("interval", tier.defaultInterval(), 1, Integer.MAX_VALUE);
            ModConfigSpec.IntValue count = builder
                    .comment("Acceleration amount passed to each registered function per burst. Cooking shortens its wait by this many ticks. Zero disables acceleration.")
                    .defineInRange("extra_tick_count", tier.defaultExtraTickCount(), 0, 1024);
            ModConfigSpec.BooleanValue accelerateFuel = builder
                    .comment("If true, this upgrade will also accelerate the burning time ticking, making it burn out earlier.")
                    .define("accelerate_fuel_buring", false);
            // Every tier from values() is stored here, so TIERS.get in the getters never returns
            // null for a non-null tier.
            TIERS.put(tier, new TierSettings(interval, count, accelerateFuel));
            builder.pop();
        }
        builder.pop();
        SPEC = builder.build();
    }

    private AcceleratorConfig() {
    }

    public static int interval(AcceleratorTier tier) {
        return TIERS.get(tier).interval().get();
    }

    public static int extraTickCount(AcceleratorTier tier) {
        return TIERS.get(tier).extraTickCount().get();
    }

    public static boolean accelerateFuel(AcceleratorTier tier) {
        return TIERS.get(tier).accelerateFuelConsume().get();
    }

    private record TierSettings(
            ModConfigSpec.IntValue interval,
            ModConfigSpec.IntValue extraTickCount,
            ModConfigSpec.BooleanValue accelerateFuelConsume) {
    }
}
