// Stand-in for Sophisticated Core's UpgradeGroup: a group of upgrades that share a limit.
package net.p3pp3rf1y.sophisticatedcore.upgrades;

public record UpgradeGroup(String id) {
}
