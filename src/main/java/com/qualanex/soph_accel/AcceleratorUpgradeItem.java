/*
 * Defines the upgrade item for one accelerator tier. Every instance shares one UpgradeType that
 * creates an AcceleratorUpgradeWrapper for the installed stack. The item declares a conflict with
 * any other accelerator item. Its tooltip shows the tier's configured interval and extra-tick
 * count, or the tier defaults when the config is not loaded.
 */
package com.qualanex.soph_accel;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeCountLimitConfig;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeItem;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

import org.jetbrains.annotations.NotNull;

public final class AcceleratorUpgradeItem extends UpgradeItemBase<AcceleratorUpgradeWrapper> {
    private static final UpgradeType<AcceleratorUpgradeWrapper> TYPE =
            new UpgradeType<>(AcceleratorUpgradeWrapper::new);

    private final AcceleratorTier tier;

    public AcceleratorUpgradeItem(IUpgradeCountLimitConfig limits, AcceleratorTier tier) {
        super(limits);
        this.tier = tier;
    }

    public AcceleratorTier getTier() {
        return tier;
    }

    @NotNull
    @Override
    public UpgradeType<AcceleratorUpgradeWrapper> getType() {
        return TYPE;
    }

    @NotNull
    @Override
    public List<IUpgradeItem.UpgradeConflictDefinition> getUpgradeConflicts() {
        // The predicate matches every AcceleratorUpgradeItem regardless of tier, so it covers both
        // the backpack and the storage variants registered in SophisticatedAccelerator.
        return List.of(new IUpgradeItem.UpgradeConflictDefinition(
                AcceleratorUpgradeItem.class::isInstance,
                0,
                Component.translatable("error.soph_accel.accelerator_exists")));
    }

    @Override
    public void appendHoverText(
            @NotNull ItemStack stack,
            Item.@NotNull TooltipContext context,
            List<Component> tooltip,
            @NotNull TooltipFlag flag) {
        tooltip.add(Component.translatable("item.soph_accel.accelerator_upgrade.tooltip")
                .withStyle(ChatFormatting.DARK_GRAY));
        // Tooltips can be built while the config is not loaded, so each value falls back to the
        // tier's built-in default instead of reading config values.
        int interval = AcceleratorConfig.SPEC.isLoaded()
                ? AcceleratorConfig.interval(this.tier)
                : this.tier.defaultInterval();
        int count = AcceleratorConfig.SPEC.isLoaded()
                ? AcceleratorConfig.extraTickCount(this.tier)
                : this.tier.defaultExtraTickCount();
        tooltip.add(Component.translatable(
                        "item.soph_accel.accelerator_upgrade.stats",
                        interval,
                        count)
                .withStyle(ChatFormatting.GRAY));
        // The fuel line appears only when the config is loaded and the flag is true for this tier,
        // so it is never shown on the default path.
        if (AcceleratorConfig.SPEC.isLoaded() && AcceleratorConfig.accelerateFuel(this.tier)) {
            tooltip.add(Component.translatable("item.soph_accel.accelerator_upgrade.accel_fuel")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
