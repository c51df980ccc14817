/*
 * Lets accelerators speed up the two cooking pot upgrades from the farmersbp mod by adding the
 * extra ticks straight onto the pot's cook time.
 */
package com.qualanex.soph_accel.compat;

import com.qualanex.farmersbp.pot.CookingPotWrapper;
import com.qualanex.soph_accel.AccelerationRegistry;
import com.qualanex.soph_accel.mixin.compat.FarmerCookingPotAccessor;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;

public class FarmerCompat {
    public static synchronized void register() {
        AccelerationRegistry.register(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("farmersbp", "cooking_pot_upgrade")), FarmerCompat::accelerateCooking);
        AccelerationRegistry.register(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("farmersbp", "automatic_cooking_pot_upgrade")), FarmerCompat::accelerateCooking);
    }

    private static void accelerateCooking(IUpgradeWrapper wrapper, @Nullable Entity entity, Level level, BlockPos pos, int extraTickCount) {
        // Zero or negative ticks, a disabled upgrade or a client-side level all return early, so
        // progress only changes on the server.
        if (extraTickCount <= 0 || !wrapper.isEnabled() || level.isClientSide) return;
        // The cook time is read through the wrapper and written through the mixin accessor;
        // wrappers of any other type are left alone.
        if (wrapper instanceof CookingPotWrapper cookingUpgrade && (wrapper instanceof FarmerCookingPotAccessor accessor)) {

            int cookTime = cookingUpgrade.getCookTime();
            // Summing as long and clamping keeps the time from wrapping negative, e.g. 2147483640
            // plus 20 becomes 2147483647.
            accessor.soph_accel$setCookTime((int) Math.min(Integer.MAX_VALUE, (long) cookTime + extraTickCount));
        }
    }
}
