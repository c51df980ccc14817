// Stand-in for NeoForge's ModLoadedCondition: data that loads only when the mod is loaded.
package net.neoforged.neoforge.common.conditions;

public record ModLoadedCondition(String modid) {
}
