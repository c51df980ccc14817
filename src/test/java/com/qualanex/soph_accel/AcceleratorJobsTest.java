/*
 * Runs soph_accel's tick jobs against a simulated backpack, with all three mods loaded once per
 * class and the config reset to defaults. Each test starts with smelting in the first slot, 8 raw
 * iron and 2 coal. The diamond accelerator adds a 4-tick burst on every third tick counted from
 * install or re-enable; the burst is queued during the upgrade tick and drained on
 * ServerTickEvent.Post. The tests cover registration, tabs, how bursts move cook and burn
 * finishes, clamping, refusal of a second accelerator, and how disabling, removal, Pre, server
 * stop or a throwing job cancel a burst.
 */
package com.qualanex.soph_accel;

import static org.junit.jupiter.api.Assertions.*;

import com.qualanex.farmersbp.pot.CookingPotWrapper;
import com.qualanex.soph_accel.example.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.p3pp3rf1y.sophisticatedbackpacks.init.ModItems;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingLogic;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingUpgradeWrapper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * All mods loaded, default config: diamond bursts 4 ticks every 3, a smelt started at tick 1
 * finishes at 201.
 */
class AcceleratorJobsTest {
    /**
     * Loaded once for the class; the tab and datagen tests post on it.
     */
    static IEventBus bus;
    /**
     * JUnit creates a new instance per test, so each test gets its own empty backpack and game
     * time.
     */
    final Host.Backpack backpack = new Host.Backpack();
    CookingUpgradeWrapper smelting;
    CookingLogic<?> logic;

    @BeforeAll
    static void load() throws Exception {
        // Removing a leftover config makes loading write one with defaults, which the file check
        // and every burst number here assume.
        Files.deleteIfExists(Path.of("config/soph_accel-common.toml"));
        bus = Host.load(Host.ALL_MODS);
    }

    @BeforeEach
    void smelt() {
        // Smelting always takes the first slot, so a diamond added next sits in slot 1, the slot
        // the removal test takes out.
        smelting = backpack.add(ModItems.SMELTING_UPGRADE.get());
        logic = smelting.getCookingLogic();
        logic.setInput(new ItemStack(Items.RAW_IRON, 8));
        logic.setFuel(new ItemStack(Items.COAL, 2));
    }

    AcceleratorUpgradeWrapper diamond() {
        return backpack.add(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.DIAMOND).get());
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            backpack.tick();
        }
    }

    @Test
    void loadingRegistersItemsConfigAndCompat() throws Exception {
        for (AcceleratorTier tier : AcceleratorTier.values()) {
            assertInstanceOf(AcceleratorUpgradeItem.class, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("soph_accel", tier.id() + "_accelerator_upgrade")));
            assertInstanceOf(AcceleratorUpgradeItem.class, BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("soph_accel", tier.id() + "_storage_accelerator_upgrade")));
        }
        assertTrue(Files.readString(Path.of("config/soph_accel-common.toml")).contains("accelerate_fuel_buring"), "config written");
        // There are 14 functions with all three mods loaded, against 6 when only backpacks are
        // loaded.
        assertEquals(14, AccelerationRegistry.getAccelerators().size());
        assertTrue(AccelerationRegistry.getAccelerators().containsKey(net.p3pp3rf1y.sophisticatedstorage.init.ModItems.AUTO_BLASTING_UPGRADE.get()));
        // Registering after load throws because the registry is already frozen.
        assertThrows(IllegalStateException.class, () -> AccelerationRegistry.register(Items.COAL, AccelerationRegistry::accelerateCookingDefault));
    }

    @Test
    void creativeTabsGetTheirTiersInOrder() {
        List<Item> backpacks = SophisticatedAccelerator.ACCELERATORS.values().stream().map(h -> (Item) h.get()).toList();
        // The backpack tab lists exactly the backpack accelerators, in the map's order.
        assertEquals(backpacks, Host.tabContents(bus, ModItems.CREATIVE_TAB.get()));
        assertEquals(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(AcceleratorTier.BASIC).get(),
                Host.tabContents(bus, net.p3pp3rf1y.sophisticatedstorage.init.ModItems.CREATIVE_TAB.get()).get(0));
        assertEquals(List.of(), Host.tabContents(bus, new CreativeModeTab()));
    }

    @Test
    void burstMovesCookFinishButNotFuel() {
        // Three plain ticks: the smelt started at tick 1 ends at 201, and the first coal burns
        // until 1601.
        ticks(3);
        assertEquals(201, logic.getCookTimeFinish());
        diamond();
        // Installed at time 3, the diamond bursts on its third tick, time 6: 201 - 4 = 197. The
        // burn finish stays at 1601 because fuel is not accelerated by default.
        ticks(3);
        assertEquals(197, logic.getCookTimeFinish());
        assertEquals(1601, logic.getBurnTimeFinish());
    }

    @Test
    void cookingPotCookTimeGrowsByBurstAndClamps() {
        CookingPotWrapper pot = backpack.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("farmersbp", "cooking_pot_upgrade")));
        pot.setRecipe(new ItemStack(Items.BEEF, 4), Items.COOKED_BEEF);
        diamond();
        // Three normal ticks give 3, plus the 4-tick burst queued at tick 3, making 7.
        ticks(3);
        assertEquals(7, pot.getCookTime());
        pot.soph_accel$setCookTime(Integer.MAX_VALUE - 5);
        // Calling the pot's function directly with 10 extra ticks on MAX_VALUE - 5 saturates at
        // MAX_VALUE instead of wrapping negative.
        AccelerationRegistry.getAccelerators().get(pot.getUpgradeStack().getItem()).accelerate(pot, null, backpack.level, new BlockPos(0, 0, 0), 10);
        assertEquals(Integer.MAX_VALUE, pot.getCookTime());
    }

    @Test
    void secondAcceleratorOfAnyTierIsRefused() {
        diamond();
        // A basic storage accelerator offered beside the diamond backpack one is refused with this
        // key.
        assertEquals("error.soph_accel.accelerator_exists", backpack.getUpgradeHandler()
                .install(new ItemStack(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(AcceleratorTier.BASIC).get(), 1)).key());
    }

    @Test
    void tooltipShowsConfigValues() {
        var lines = Host.tooltip(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.IRON).get());
        assertEquals(2, lines.size());
        // Iron's tooltip shows interval 5 and 1 extra tick from the default config.
        assertEquals(List.of(5, 1), lines.get(1).args());
    }

    @Test
    void repeatedGameTickCountsOnceAndToggleRestarts() {
        AcceleratorUpgradeWrapper accelerator = diamond();
        // The accelerator is reached twice per game tick here, yet times 1 and 2 count as two
        // ticks, not four.
        for (int i = 0; i < 2; i++) {
            backpack.tick();
            accelerator.tick(backpack.player, backpack.level, new BlockPos(0, 0, 0));
        }
        // Turning it off and on restarts the count. Times 3 and 4 give no burst; time 5 is the
        // third tick and moves 201 to 197.
        accelerator.setEnabled(false);
        accelerator.setEnabled(true);
        ticks(2);
        assertEquals(201, logic.getCookTimeFinish());
        ticks(1);
        assertEquals(197, logic.getCookTimeFinish());
    }

    @Test
    void cookFinishNeverMovesBeforeNow() {
        ticks(1);
        // 1000 extra ticks would put the finish at 201 - 1000, far before now. It is held at the
        // current time 1, and one iron comes out.
        AccelerationRegistry.accelerateCookingDefault(smelting, null, backpack.level, new BlockPos(0, 0, 0), 1000);
        assertEquals(1, logic.getCookTimeFinish());
        assertEquals(1, logic.getOutput().getCount());
    }

    /**
     * Runs tick 3, when the diamond queues its burst, with the change made before the drain.
     */
    void burstAfter(Runnable change) {
        ticks(2);
        backpack.level.setGameTime(backpack.level.getGameTime() + 1);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
        // The burst is queued during this upgrade tick and drained by the Post below, so change
        // runs while the job waits in the queue.
        backpack.getUpgradeHandler().tick(backpack.player, backpack.level, new BlockPos(0, 0, 0));
        change.run();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    @Test
    void disabledOrRemovedAcceleratorOrTargetIsLeftAlone() {
        AcceleratorUpgradeWrapper accelerator = diamond();
        // Bursts at ticks 3, 6 and 9 are cancelled by, in turn, the accelerator off, smelting off,
        // and the accelerator's slot removed. Re-enabling restarts the three-tick count, so each
        // burstAfter lines up with a burst.
        burstAfter(() -> accelerator.setEnabled(false));
        accelerator.setEnabled(true);
        burstAfter(() -> smelting.setEnabled(false));
        smelting.setEnabled(true);
        burstAfter(() -> backpack.getUpgradeHandler().remove(1));
        assertEquals(201, logic.getCookTimeFinish());
    }

    @Test
    void preClearsLeftoversAndStopDropsQueue() {
        diamond();
        // An extra Pre before Post clears the burst queued at tick 3. ServerStoppedEvent then
        // drops the one queued at tick 6.
        burstAfter(() -> NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre()));
        burstAfter(() -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStoppedEvent()));
        assertEquals(201, logic.getCookTimeFinish());
    }

    @Test
    void throwingDrainTurnsDrainingOff() {
        // Each wrapper's storage is a lambda whose getUpgradeHandler logs a call. failing logs
        // whether a drain is in progress, then throws.
        List<String> calls = new ArrayList<>();
        ItemStack stack = new ItemStack(SophisticatedAccelerator.ACCELERATORS.get(AcceleratorTier.DIAMOND).get(), 1);
        AcceleratorUpgradeWrapper nested = new AcceleratorUpgradeWrapper(() -> {
            calls.add("nested");
            return backpack.getUpgradeHandler();
        }, stack, saved -> { });
        AcceleratorUpgradeWrapper failing = new AcceleratorUpgradeWrapper(() -> {
            calls.add(AcceleratorTickHandler.isDraining() ? "draining" : "idle");
            throw new IllegalStateException("boom");
        }, stack, saved -> { });
        AcceleratorTickHandler.enqueue(failing, null, backpack.level, new BlockPos(0, 0, 0), 4);
        // The exception escapes onServerTick, yet the draining flag is reset, so the next Post
        // drains nested normally.
        assertThrows(IllegalStateException.class, () -> AcceleratorTickHandler.onServerTick(new ServerTickEvent.Post()));
        assertFalse(AcceleratorTickHandler.isDraining());
        AcceleratorTickHandler.enqueue(nested, null, backpack.level, new BlockPos(0, 0, 0), 4);
        AcceleratorTickHandler.onServerTick(new ServerTickEvent.Post());
        // distinct is used because a job may ask for its handler more than once.
        assertEquals(List.of("draining", "nested"), calls.stream().distinct().toList());
    }

    @Test
    void datagenWritesRecipesTagsModelsAndLanguages(@TempDir Path out) throws Exception {
        DataGenerator generator = new DataGenerator(out);
        bus.post(new GatherDataEvent(generator, true, true));
        generator.run();
        // The iron storage recipe names the basic storage accelerator.
        assertTrue(Files.readString(out.resolve("data/soph_accel/recipe/storage/iron_accelerator_upgrade.json"))
                .contains("\"item\": \"soph_accel:basic_storage_accelerator_upgrade\""));
        assertTrue(Files.readString(out.resolve("data/sophisticatedbackpacks/tags/item/upgrade.json")).contains("soph_accel:diamond_accelerator_upgrade"));
        assertTrue(Files.readString(out.resolve("assets/soph_accel/models/item/gold_storage_accelerator_upgrade.json")).contains("soph_accel:item/gold_storage_accelerator_upgrade"));
        assertTrue(Files.readString(out.resolve("assets/soph_accel/lang/zh_tw.json")).contains("error.soph_accel.accelerator_exists"));
    }
}
