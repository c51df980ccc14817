// Stand-in for farmersbp's cooking pot upgrade wrapper; no Mixin runs here, so it implements FarmerCookingPotAccessor itself, as Mixin makes it do in the game.
package com.qualanex.farmersbp.pot;

import com.qualanex.soph_accel.mixin.compat.FarmerCookingPotAccessor;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

/**
 * cookTime counts up each tick; at the total, one ingredient is cooked into the meal.
 */
public class CookingPotWrapper extends UpgradeWrapperBase<CookingPotWrapper, CookingPotUpgradeItem>
        implements ITickableUpgrade, FarmerCookingPotAccessor {
    private static final int COOK_TIME_TOTAL = 200;
    private int cookTime;
    private ItemStack ingredients = ItemStack.EMPTY;
    private Item meal;
    private int cooked;

    public CookingPotWrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> saveHandler) {
        super(storageWrapper, upgrade, saveHandler);
    }

    public void setRecipe(ItemStack ingredients, Item meal) {
        this.ingredients = ingredients;
        this.meal = meal;
    }

    public int getCookTime() {
        return cookTime;
    }

    public ItemStack getOutput() {
        return new ItemStack(meal, cooked);
    }

    @Override
    public void soph_accel$setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    @Override
    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        if (ingredients.isEmpty()) {
            cookTime = 0;
            return;
        }
        if (cookTime < COOK_TIME_TOTAL) {
            cookTime++;
        }
        if (cookTime >= COOK_TIME_TOTAL) {
            ingredients.shrink(1);
            cooked++;
            cookTime = 0;
        }
    }
}
