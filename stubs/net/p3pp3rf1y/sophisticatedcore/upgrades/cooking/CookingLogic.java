// Stand-in for Sophisticated Core's CookingLogic; no Mixin runs here, so it implements CookingLogicAccessor itself, as Mixin makes it do in the game.
package net.p3pp3rf1y.sophisticatedcore.upgrades.cooking;

import com.qualanex.soph_accel.mixin.CookingLogicAccessor;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Burns fuel and cooks its input into its output on game time. T is the game's recipe type, which
 * this stand-in replaces with the two tables below.
 */
public class CookingLogic<T> implements CookingLogicAccessor {
    private static final Map<Item, Item> RESULTS = Map.of(Items.RAW_IRON, Items.IRON_INGOT, Items.BEEF, Items.COOKED_BEEF);
    private static final Map<Item, Integer> BURN_TIMES = Map.of(Items.COAL, 1600);
    private final int cookingTime;
    private ItemStack input = ItemStack.EMPTY;
    private ItemStack fuel = ItemStack.EMPTY;
    private ItemStack output = ItemStack.EMPTY;
    private boolean cooking;
    private long cookTimeFinish;
    private long burnTimeFinish;

    public CookingLogic(int cookingTime) {
        this.cookingTime = cookingTime;
    }

    public void tick(Level level) {
        long now = level.getGameTime();
        if (input.isEmpty() || !RESULTS.containsKey(input.getItem())) {
            cooking = false;
            return;
        }
        if (!isBurning(level)) {
            if (fuel.isEmpty() || !BURN_TIMES.containsKey(fuel.getItem())) {
                cooking = false;
                return;
            }
            setBurnTimeFinish(now + BURN_TIMES.get(fuel.getItem()));
            fuel.shrink(1);
        }
        if (!cooking) {
            cooking = true;
            setCookTimeFinish(now + cookingTime);
        }
        updateTimes(level);
    }

    /**
     * Finishes the cook whose finish time has come.
     */
    private void updateTimes(Level level) {
        if (cooking && level.getGameTime() >= cookTimeFinish) {
            Item result = RESULTS.get(input.getItem());
            input.shrink(1);
            // Output grows with no room or stack-size check, unlike the library, which cooks only
            // when the output can take the result.
            if (output.isEmpty()) {
                output = new ItemStack(result, 1);
            } else {
                output.grow(1);
            }
            cooking = false;
        }
    }

    public boolean isCooking() {
        return cooking;
    }

    public boolean isBurning(Level level) {
        return burnTimeFinish > level.getGameTime();
    }

    public long getCookTimeFinish() {
        return cookTimeFinish;
    }

    public long getBurnTimeFinish() {
        return burnTimeFinish;
    }

    private void setCookTimeFinish(long finish) {
        cookTimeFinish = finish;
    }

    private void setBurnTimeFinish(long finish) {
        burnTimeFinish = finish;
    }

    public void setInput(ItemStack input) {
        this.input = input;
    }

    public void setFuel(ItemStack fuel) {
        this.fuel = fuel;
    }

    public ItemStack getFuel() {
        return fuel;
    }

    public ItemStack getOutput() {
        return output;
    }

    @Override
    public void sophAccel$updateTimes(Level level) {
        updateTimes(level);
    }

    @Override
    public void sophAccel$setCookTimeFinish(long finish) {
        setCookTimeFinish(finish);
    }

    @Override
    public void sophAccel$setBurnTimeFinish(long finish) {
        setBurnTimeFinish(finish);
    }
}
