// Stand-in for Sophisticated Core's ICookingUpgrade: an upgrade that cooks through a CookingLogic.
package net.p3pp3rf1y.sophisticatedcore.upgrades.cooking;

public interface ICookingUpgrade<T> {
    CookingLogic<T> getCookingLogic();
}
