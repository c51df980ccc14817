// Stand-in for Minecraft's TagsProvider: writes each tag to data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registry;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    /**
     * modId and existingFileHelper go unused, so unknown references pass; NeoForge's TagsProvider
     * fails the run on them.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registry,
            CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registry = registry;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, key -> new TagAppender<>());
    }

    @Override
    public void run() {
        addTags(lookupProvider.join());
        builders.forEach((tag, builder) -> {
            JsonObject json = new JsonObject();
            json.add("values", builder.values);
            // Minecraft puts tags of non-minecraft registries under tags/<ns>/<path>; here only
            // the path is used.
            DataProvider.saveStable(json, output.getOutputFolder().resolve("data/" + tag.location().getNamespace()
                    + "/tags/" + registry.location().getPath() + "/" + tag.location().getPath() + ".json"));
        });
    }

    public static final class TagAppender<T> {
        private final JsonArray values = new JsonArray();

        public TagAppender<T> add(ResourceKey<T> key) {
            values.add(key.location().toString());
            return this;
        }
    }
}
