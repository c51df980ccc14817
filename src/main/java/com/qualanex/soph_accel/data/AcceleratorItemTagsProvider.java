/*
 * Writes tag data that puts every accelerator into the upgrade item tag of the mod it belongs to:
 * backpack accelerators into the backpack mod's tag and storage accelerators into the storage
 * mod's tag. Entries are added by registry key, so no item lookup is needed while the tags are
 * built.
 */
package com.qualanex.soph_accel.data;

import com.qualanex.soph_accel.AcceleratorTier;
import com.qualanex.soph_accel.SophisticatedAccelerator;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.NotNull;

public final class AcceleratorItemTagsProvider extends TagsProvider<Item> {

    /**
     * The tag lives in the other mod's namespace, so the generated entries add to that mod's
     * upgrade tag instead of defining a tag of this mod's own.
     */
    private static final TagKey<Item> BACKPACK_UPGRADES = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("sophisticatedbackpacks", "upgrade")
    );

    private static final TagKey<Item> STORAGE_UPGRADES = TagKey.create(
            Registries.ITEM,
            ResourceLocation.fromNamespaceAndPath("sophisticatedstorage", "upgrade")
    );

    public AcceleratorItemTagsProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            ExistingFileHelper existingFileHelper
    ) {
        super(
                output,
                Registries.ITEM,
                lookupProvider,
                SophisticatedAccelerator.MOD_ID,
                existingFileHelper
        );
    }

    @Override
    protected void addTags(HolderLookup.@NotNull Provider provider) {
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            // requireNonNull fails fast with a NullPointerException if a holder has no id, instead
            // of writing a broken tag entry.
            tag(BACKPACK_UPGRADES).add(ResourceKey.create(
                    Registries.ITEM,
                    Objects.requireNonNull(SophisticatedAccelerator.ACCELERATORS.get(tier).getId())
            ));

            tag(STORAGE_UPGRADES).add(ResourceKey.create(
                    Registries.ITEM,
                    Objects.requireNonNull(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(tier).getId())
            ));
        }
    }
}
