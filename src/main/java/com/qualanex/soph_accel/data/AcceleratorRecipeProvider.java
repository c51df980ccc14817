/*
 * Generates the crafting recipes for the four accelerator tiers, once for backpacks and once for
 * storage. Each set is gated by a mod-loaded condition and starts from that mod's upgrade base
 * item. The tiers are chained, so each one is crafted from the tier below it. Two grid layouts are
 * shared by all tiers, and recipe ids are grouped by folder so the two sets never collide.
 */
package com.qualanex.soph_accel.data;

import com.qualanex.soph_accel.AcceleratorTier;
import com.qualanex.soph_accel.AcceleratorUpgradeItem;
import com.qualanex.soph_accel.SophisticatedAccelerator;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;

public final class AcceleratorRecipeProvider extends RecipeProvider {

    public AcceleratorRecipeProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider
    ) {
        super(output, lookupProvider);
    }

    @Override
    protected void buildRecipes(@NotNull RecipeOutput consumer) {
        // With this condition the recipe only loads when sophisticatedbackpacks is present,
        // although both sets are always written.
        buildUpgrades(
                consumer.withConditions(new ModLoadedCondition("sophisticatedbackpacks")),
                "backpack",
                SophisticatedAccelerator.ACCELERATORS,
                upgradeBase("sophisticatedbackpacks")
        );

        buildUpgrades(
                consumer.withConditions(new ModLoadedCondition("sophisticatedstorage")),
                "storage",
                SophisticatedAccelerator.ACCELERATORS_STORAGE,
                upgradeBase("sophisticatedstorage")
        );
    }

    /**
     * Looked up in the live registry at generation time. If the mod is absent during data
     * generation, the run stops with an exception instead of writing a recipe with a missing
     * ingredient.
     */
    private Item upgradeBase(String namespace) {
        var id = ResourceLocation.fromNamespaceAndPath(namespace, "upgrade_base");

        if (!BuiltInRegistries.ITEM.containsKey(id)) {
            throw new IllegalStateException("Missing datagen dependency item: " + id);
        }

        return BuiltInRegistries.ITEM.get(id);
    }

    private void buildUpgrades(
            RecipeOutput consumer,
            String folder,
            Map<AcceleratorTier, DeferredHolder<Item, AcceleratorUpgradeItem>> upgrades,
            Item upgradeBase
    ) {

        // Chain order is upgrade base to basic, basic to iron, iron to gold, then gold to diamond.
        // The basic and diamond steps use the special layout, and the middle two use the material
        // layout.
        specialRecipe(
                consumer,
                folder,
                AcceleratorTier.BASIC,
                upgrades.get(AcceleratorTier.BASIC).get(),
                upgradeBase,
                Items.ENDER_EYE,
                Items.CLOCK
        );

        materialRecipe(
                consumer,
                folder,
                AcceleratorTier.IRON,
                upgrades.get(AcceleratorTier.IRON).get(),
                upgrades.get(AcceleratorTier.BASIC).get(),
                Items.IRON_INGOT,
                Items.IRON_BLOCK
        );

        materialRecipe(
                consumer,
                folder,
                AcceleratorTier.GOLD,
                upgrades.get(AcceleratorTier.GOLD).get(),
                upgrades.get(AcceleratorTier.IRON).get(),
                Items.GOLD_INGOT,
                Items.GOLD_BLOCK
        );

        specialRecipe(
                consumer,
                folder,
                AcceleratorTier.DIAMOND,
                upgrades.get(AcceleratorTier.DIAMOND).get(),
                upgrades.get(AcceleratorTier.GOLD).get(),
                Items.DIAMOND,
                Items.NETHER_STAR
        );
    }

    /**
     * Layout MCM / RUR / MRM uses four of the material, one center item, three redstone and the
     * previous item in the middle. For the basic tier that means four ender eyes, a clock, three
     * redstone and the upgrade base.
     */
    private void specialRecipe(
            RecipeOutput consumer,
            String folder,
            AcceleratorTier tier,
            Item result,
            Item previous,
            Item material,
            Item center
    ) {
        // The recipe unlocks in the recipe book once the player holds the previous tier or the
        // base item.
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .pattern("MCM")
                .pattern("RUR")
                .pattern("MRM")
                .define('M', material)
                .define('C', center)
                .define('R', Items.REDSTONE)
                .define('U', previous)
                .unlockedBy("has_previous_upgrade", has(previous))
                .save(consumer, recipeId(folder, tier));
    }

    /**
     * Layout MRM / RUR / MRM puts four ingots at the corners, four blocks on the edges and the
     * previous tier in the middle.
     */
    private void materialRecipe(
            RecipeOutput consumer,
            String folder,
            AcceleratorTier tier,
            Item result,
            Item previous,
            Item ingot,
            Item block
    ) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .pattern("MRM")
                .pattern("RUR")
                .pattern("MRM")
                .define('M', ingot)
                .define('R', block)
                .define('U', previous)
                .unlockedBy("has_previous_upgrade", has(previous))
                .save(consumer, recipeId(folder, tier));
    }

    /**
     * Ids take the form <mod id>:<folder>/<tier id>_accelerator_upgrade, so the backpack and
     * storage recipes for the same tier differ only by folder.
     */
    private ResourceLocation recipeId(String folder, AcceleratorTier tier) {
        return ResourceLocation.fromNamespaceAndPath(
                SophisticatedAccelerator.MOD_ID,
                folder + "/" + tier.id() + "_accelerator_upgrade"
        );
    }
}
