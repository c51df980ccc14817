// Stand-in for the Sophisticated cooking upgrade items (smelting, smoking, blasting; manual and auto).
package net.p3pp3rf1y.sophisticatedcore.upgrades.cooking;

import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeType;

public class CookingUpgradeItem extends UpgradeItemBase<CookingUpgradeWrapper> {
    private final UpgradeType<CookingUpgradeWrapper> type;

    public CookingUpgradeItem(int cookingTime) {
        super(null);
        this.type = new UpgradeType<>((storage, upgrade, saveHandler) -> new CookingUpgradeWrapper(storage, upgrade, saveHandler, cookingTime));
    }

    @Override
    public UpgradeType<CookingUpgradeWrapper> getType() {
        return type;
    }
}
