/*
 * Registers the mod's data providers when the data-generation event fires on the mod bus. Recipes
 * and item tags run only when server data is requested, while item models and the en_us and zh_tw
 * language files run only for client data. All five providers write through one shared pack
 * output.
 */
package com.qualanex.soph_accel.data;

import com.qualanex.soph_accel.SophisticatedAccelerator;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = SophisticatedAccelerator.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class AcceleratorDataGenerators {

    private AcceleratorDataGenerators() {
    }

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        var generator = event.getGenerator();
        var output = generator.getPackOutput();

        // The recipe and tag providers take the event's lookup provider, a future that resolves
        // the registries they read.
        generator.addProvider(
                event.includeServer(),
                new AcceleratorRecipeProvider(output, event.getLookupProvider())
        );

        generator.addProvider(
                event.includeServer(),
                new AcceleratorItemTagsProvider(
                        output,
                        event.getLookupProvider(),
                        event.getExistingFileHelper()
                )
        );

        generator.addProvider(
                event.includeClient(),
                new AcceleratorItemModelProvider(output, event.getExistingFileHelper())
        );

        generator.addProvider(
                event.includeClient(),
                new AcceleratorLanguageProvider(output, "en_us")
        );

        generator.addProvider(
                event.includeClient(),
                new AcceleratorLanguageProvider(output, "zh_tw")
        );
    }
}
