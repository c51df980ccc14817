/*
 * Loads only sophisticated backpacks, after writing a config that gives diamond interval 2, 6
 * extra ticks and fuel acceleration, and gives gold interval 0. The tests check how a burst moves
 * both the cook finish and the burn finish. They also check that tooltips follow the file and that
 * bad or absent values fall back to defaults while the file gains missing sections. Finally,
 * nothing is registered for the unloaded mods.
 */
package com.qualanex.soph_accel;

import static org.junit.jupiter.api.Assertions.*;

import com.qualanex.soph_accel.example.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.data.DataGenerator;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModItems;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingLogic;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingUpgradeWrapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Only backpacks loaded; the config file sets diamond to 6 ticks every 2 with fuel, and an
 * invalid gold interval.
 */
class ConfiguredBackpacksOnlyTest {
    static final Path CONFIG = Path.of("config/soph_accel-common.toml");
    static IEventBus bus;

    @BeforeAll
    static void load() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Written before load so the config is read from it; basic and iron have no section here.
        Files.writeString(CONFIG, "[tiers.diamond]\ninterval = 2\nextra_tick_count = 6\naccelerate_fuel_buring = true\n[tiers.gold]\ninterval = 0\n");
        bus = Host.load("sophisticatedbackpacks");
    }

    @Test
    void fuelOptionBurnsOutEarlierAndShowsInTooltip() {
        Host.Backpack backpack = new Host.Backpack();
        CookingUpgradeWrapper smelting = backpack.add(ModItems.SMELTING_UPGRADE.get());
        CookingLogic<?> logic = smelting.getCookingLogic();
        logic.setInput(new ItemStack(Items.RAW_IRON, 8));
        logic.setFuel(new ItemStack(Items.COAL, 2));
        backpack.add(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.DIAMOND).get());
        backpack.tick();
        backpack.tick();
        // Installed at time 0, the diamond bursts on tick 2. The cook finish becomes 201 - 6 =
        // 195, and with fuel accelerated the burn finish becomes 1601 - 6 = 1595.
        assertEquals(195, logic.getCookTimeFinish());
        assertEquals(1595, logic.getBurnTimeFinish());
        for (int i = 0; i < 1600; i++) {
            long before = logic.getBurnTimeFinish();
            backpack.tick();
            long now = backpack.level.getGameTime();
            // The burn finish may move earlier but never before now. Once the coal is spent it
            // already lies in the past, hence the min with before.
            assertTrue(logic.getBurnTimeFinish() >= Math.min(before, now), "burn-out moved before now at " + now);
        }
        var lines = Host.tooltip(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.DIAMOND).get());
        // Diamond's args read interval 2 and count 6, and a third line names the fuel option.
        assertEquals(List.of(2, 6), lines.get(1).args());
        assertEquals("item.soph_accel.accelerator_upgrade.accel_fuel", lines.get(2).key());
        // Gold shows two lines since fuel acceleration is off for it.
        assertEquals(2, Host.tooltip(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.GOLD).get()).size());
    }

    @Test
    void invalidAndMissingValuesFallBackToDefaults() throws Exception {
        // Interval 0 is rejected, so gold falls back to its default 5. Basic, absent from the
        // file, keeps its default count 1.
        assertEquals(5, AcceleratorConfig.interval(AcceleratorTier.GOLD));
        assertEquals(1, AcceleratorConfig.extraTickCount(AcceleratorTier.BASIC));
        // Loading wrote the missing basic section back into the file.
        assertTrue(Files.readString(CONFIG).contains("[tiers.basic]"));
    }

    @Test
    void unloadedModsGetNothingAndDatagenNeedsTheirUpgradeBase(@TempDir Path out) {
        // Only backpack targets get functions: 6 here, against 14 with every mod loaded.
        assertEquals(6, AccelerationRegistry.getAccelerators().size());
        assertEquals(4, Host.tabContents(bus, ModItems.CREATIVE_TAB.get()).size());
        DataGenerator generator = new DataGenerator(out);
        // The flags are true then false here. run fails because a recipe needs
        // sophisticatedstorage:upgrade_base, which is not registered while that mod is unloaded.
        bus.post(new GatherDataEvent(generator, true, false));
        var error = assertThrows(IllegalStateException.class, generator::run);
        assertTrue(error.getMessage().contains("sophisticatedstorage:upgrade_base"));
    }
}
