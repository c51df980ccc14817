// Stand-in for Minecraft's RecipeProvider: writes each recipe to data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    /**
     * The registries future is ignored here; Minecraft's RecipeProvider keeps it and waits on it
     * before building recipes.
     */
    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output;
    }

    protected abstract void buildRecipes(RecipeOutput output);

    protected static JsonObject has(Item item) {
        JsonObject criterion = new JsonObject();
        criterion.addProperty("trigger", "minecraft:inventory_changed");
        criterion.addProperty("item", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        return criterion;
    }

    @Override
    public void run() {
        buildRecipes((id, recipe) -> DataProvider.saveStable(recipe, output.getOutputFolder()
                .resolve("data/" + id.getNamespace() + "/recipe/" + id.getPath() + ".json")));
    }
}
