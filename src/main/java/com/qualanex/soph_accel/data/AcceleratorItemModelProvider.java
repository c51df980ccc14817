/*
 * Generates a flat item model for every accelerator, backpack and storage variants alike, one pair
 * per tier.
 */
package com.qualanex.soph_accel.data;

import com.qualanex.soph_accel.AcceleratorTier;
import com.qualanex.soph_accel.SophisticatedAccelerator;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public final class AcceleratorItemModelProvider extends ItemModelProvider {

    public AcceleratorItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, SophisticatedAccelerator.MOD_ID, existingFileHelper);
    }

    @Override
    protected void registerModels(){
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            // basicItem builds a generated model pointing at a texture named after the item's id,
            // so each accelerator needs a matching item texture.
            basicItem(SophisticatedAccelerator.ACCELERATORS.get(tier).get());
            basicItem(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(tier).get());
        }
    }
}
