// Stand-in for Minecraft's Items: the vanilla items that the recipes and the cooking stand-ins name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Only these thirteen vanilla items are registered here; Minecraft's Items registers every vanilla
 * item.
 */
public final class Items {
    public static final Item CLOCK = register("clock");
    public static final Item DIAMOND = register("diamond");
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item GOLD_BLOCK = register("gold_block");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item IRON_BLOCK = register("iron_block");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item REDSTONE = register("redstone");
    public static final Item RAW_IRON = register("raw_iron");
    public static final Item BEEF = register("beef");
    public static final Item COOKED_BEEF = register("cooked_beef");
    public static final Item COAL = register("coal");

    private Items() {
    }

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item());
    }
}
