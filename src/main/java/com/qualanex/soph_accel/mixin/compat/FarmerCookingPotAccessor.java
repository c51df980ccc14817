/*
 * Exposes a setter for a cooking pot wrapper's cookTime field through a Mixin accessor.
 */
package com.qualanex.soph_accel.mixin.compat;

import com.qualanex.farmersbp.pot.CookingPotWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = CookingPotWrapper.class, remap = false)
public interface FarmerCookingPotAccessor {
    /**
     * Callers cast a CookingPotWrapper to this interface to write cookTime directly.
     */
    @Accessor("cookTime")
    void soph_accel$setCookTime(int cookTime);
}
