// Stand-in for Minecraft's RecipeOutput, with NeoForge's withConditions: takes each finished recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.conditions.ModLoadedCondition;

public interface RecipeOutput {
    void accept(ResourceLocation id, JsonObject recipe);

    /**
     * Only mod_loaded conditions are taken here, unlike NeoForge's, which takes any ICondition.
     */
    default RecipeOutput withConditions(ModLoadedCondition... conditions) {
        return (id, recipe) -> {
            JsonArray array = new JsonArray();
            for (ModLoadedCondition condition : conditions) {
                JsonObject json = new JsonObject();
                json.addProperty("type", "neoforge:mod_loaded");
                json.addProperty("modid", condition.modid());
                array.add(json);
            }
            recipe.add("neoforge:conditions", array);
            accept(id, recipe);
        };
    }
}
