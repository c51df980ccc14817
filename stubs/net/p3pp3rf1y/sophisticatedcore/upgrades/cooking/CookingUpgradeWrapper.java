// Stand-in for the Sophisticated cooking upgrade wrappers: each tick runs its CookingLogic.
package net.p3pp3rf1y.sophisticatedcore.upgrades.cooking;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.ITickableUpgrade;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeWrapperBase;

public class CookingUpgradeWrapper extends UpgradeWrapperBase<CookingUpgradeWrapper, CookingUpgradeItem>
        implements ICookingUpgrade<Object>, ITickableUpgrade {
    private final CookingLogic<Object> cookingLogic;

    public CookingUpgradeWrapper(IStorageWrapper storageWrapper, ItemStack upgrade, Consumer<ItemStack> saveHandler, int cookingTime) {
        super(storageWrapper, upgrade, saveHandler);
        this.cookingLogic = new CookingLogic<>(cookingTime);
    }

    @Override
    public CookingLogic<Object> getCookingLogic() {
        return cookingLogic;
    }

    @Override
    public void tick(@Nullable Entity entity, Level level, BlockPos pos) {
        // Entity and position go unused, whereas the library's auto variants also move items
        // between storage and the logic.
        cookingLogic.tick(level);
    }
}
