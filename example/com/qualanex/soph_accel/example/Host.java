// Example host: does the part of NeoForge, the game server and the other mods, so that soph_accel's jobs run here.
package com.qualanex.soph_accel.example;

import com.qualanex.farmersbp.pot.CookingPotUpgradeItem;
import com.qualanex.farmersbp.pot.CookingPotWrapper;
import com.qualanex.soph_accel.AccelerationRegistry;
import com.qualanex.soph_accel.AcceleratorTier;
import com.qualanex.soph_accel.AcceleratorUpgradeItem;
import com.qualanex.soph_accel.SophisticatedAccelerator;
import com.qualanex.soph_accel.data.AcceleratorDataGenerators;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.p3pp3rf1y.sophisticatedcore.api.IStorageWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.IUpgradeWrapper;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeHandler;
import net.p3pp3rf1y.sophisticatedcore.upgrades.cooking.CookingUpgradeWrapper;

/**
 * Drives soph_accel without the game. main picks run or data mode. The static helpers load mods on
 * a fresh bus, read creative tab entries and build tooltips for the tests, and Backpack plays one
 * server tick at a time.
 */
public final class Host {
    /**
     * These are the mod ids that load marks as loaded. run, data and the full-load tests pass all
     * three; a test can pass fewer so that the other mods' items are not registered.
     */
    public static final String[] ALL_MODS = {"sophisticatedbackpacks", "sophisticatedstorage", "farmersbp"};
    private static final String USAGE = "usage: run <basic|iron|gold|diamond|none> <ticks> | data <folder>";

    private Host() {
    }

    /**
     * Only two forms are accepted, told apart by the argument count and the first word. Anything
     * else prints the usage to stderr and exits with status 2.
     */
    public static void main(String[] args) throws IOException {
        // The tick count must be 1 to 9 digits, so parseInt sees no sign and cannot overflow:
        // 999999999 is below Integer.MAX_VALUE. The tier must be none or an id that tier() finds.
        if (args.length == 3 && args[0].equals("run") && (args[1].equals("none") || tier(args[1]) != null)
                && args[2].matches("\\d{1,9}")) {
            // For none, tier() returns null when no tier has that id, and run then installs no
            // accelerator.
            run(tier(args[1]), Integer.parseInt(args[2]));
        } else if (args.length == 2 && args[0].equals("data")) {
            data(Path.of(args[1]));
        } else {
            System.err.println(USAGE);
            System.exit(2);
        }
    }

    /**
     * Scans the tier enum for a matching id. An unknown name gives null instead of throwing, which
     * main uses to reject the argument.
     */
    @Nullable
    private static AcceleratorTier tier(String name) {
        return Arrays.stream(AcceleratorTier.values()).filter(t -> t.id().equals(name)).findFirst().orElse(null);
    }

    /**
     * Loads the given mods and soph_accel as NeoForge does, and returns the mod bus.
     */
    public static IEventBus load(String... mods) {
        // Each call builds its own mod bus, so handlers registered by one load never receive
        // events posted on another load's bus.
        IEventBus bus = BusBuilder.builder().build();
        // The marks come first because the isLoaded checks below read them to decide whose items
        // get registered on this bus.
        for (String mod : mods) {
            ModList.get().markLoaded(mod);
        }
        if (ModList.get().isLoaded("sophisticatedbackpacks")) {
            net.p3pp3rf1y.sophisticatedbackpacks.init.ModItems.registerHandlers(bus);
        }
        if (ModList.get().isLoaded("sophisticatedstorage")) {
            net.p3pp3rf1y.sophisticatedstorage.init.ModItems.registerHandlers(bus);
        }
        if (ModList.get().isLoaded("farmersbp")) {
            CookingPotUpgradeItem.registerItems(bus);
        }
        // soph_accel is constructed only after the other mods' registrations are on the bus, and
        // its datagen handlers are added before any event is posted.
        new SophisticatedAccelerator(bus, new ModContainer(SophisticatedAccelerator.MOD_ID));
        bus.register(AcceleratorDataGenerators.class);
        // Posts common setup, then load complete, running each one's enqueued work before the next
        // event. Once load returns, the tests find the acceleration registry filled and refusing
        // further registrations.
        bus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        bus.post(new FMLLoadCompleteEvent()).runEnqueuedWork();
        return bus;
    }

    /**
     * Posts a tab-contents event on the given bus and returns the items the handlers added. A tab
     * that no handler fills gives an empty list.
     */
    public static List<Item> tabContents(IEventBus bus, CreativeModeTab tab) {
        return bus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries();
    }

    /**
     * Collects the hover text of a one-item stack into a new list, with an empty context and the
     * normal flag. Callers read the line count and each line's key and args.
     */
    public static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.appendHoverText(new ItemStack(item, 1), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines;
    }

    /**
     * Loads every mod and prints what registration produced. It then builds a backpack with
     * smelting and cooking pot jobs, optionally adds the tier's accelerator, ticks, and prints how
     * far both jobs got.
     */
    private static void run(@Nullable AcceleratorTier tier, int ticks) {
        IEventBus bus = load(ALL_MODS);
        System.out.println("backpacks tab: " + tabContents(bus, net.p3pp3rf1y.sophisticatedbackpacks.init.ModItems.CREATIVE_TAB.get()));
        System.out.println("storage tab: " + tabContents(bus, net.p3pp3rf1y.sophisticatedstorage.init.ModItems.CREATIVE_TAB.get()));
        System.out.println("items: " + Stream.concat(SophisticatedAccelerator.ACCELERATORS.values().stream(),
                SophisticatedAccelerator.ACCELERATORS_STORAGE.values().stream()).map(h -> h.getId().toString()).toList());
        System.out.println("acceleration functions: " + AccelerationRegistry.getAccelerators().size());

        Backpack backpack = new Backpack();
        // Upgrades go in the order smelting, pot, accelerator, so each add returns the wrapper it
        // just installed.
        CookingUpgradeWrapper smelting = backpack.add(net.p3pp3rf1y.sophisticatedbackpacks.init.ModItems.SMELTING_UPGRADE.get());
        smelting.getCookingLogic().setInput(new ItemStack(Items.RAW_IRON, 16));
        smelting.getCookingLogic().setFuel(new ItemStack(Items.COAL, 2));
        CookingPotWrapper pot = backpack.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("farmersbp", "cooking_pot_upgrade")));
        pot.setRecipe(new ItemStack(Items.BEEF, 16), Items.COOKED_BEEF);
        if (tier != null) {
            AcceleratorUpgradeItem accelerator = SophisticatedAccelerator.ACCELERATORS.get(tier).get();
            backpack.add(accelerator);
            // Offers a basic storage accelerator on top of the one just added. install reports a
            // refusal as a returned component rather than an exception, so its key can be printed.
            Component refusal = backpack.getUpgradeHandler().install(
                    new ItemStack(SophisticatedAccelerator.ACCELERATORS_STORAGE.get(AcceleratorTier.BASIC).get(), 1));
            System.out.println("second accelerator: " + (refusal == null ? "installed" : "refused, " + refusal.key()));
            tooltip(accelerator).forEach(line -> System.out.println("tooltip: " + line.key() + " " + line.args()));
        }

        for (int i = 0; i < ticks; i++) {
            backpack.tick();
        }
        var logic = smelting.getCookingLogic();
        System.out.println("after " + ticks + " ticks, game time " + backpack.level.getGameTime());
        System.out.println("smelting: cooked " + logic.getOutput() + ", fuel left " + logic.getFuel()
                + ", cook finish " + logic.getCookTimeFinish() + ", burn finish " + logic.getBurnTimeFinish());
        System.out.println("cooking pot: cooked " + pot.getOutput() + ", cookTime " + pot.getCookTime());
        // Server stopped is posted on the game bus last; the tests show it drops any burst still
        // queued.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    /**
     * Loads every mod and posts the gather-data event with both flags true on the mod bus. It then
     * runs the collected providers into the folder and prints every regular file found there.
     */
    private static void data(Path folder) throws IOException {
        IEventBus bus = load(ALL_MODS);
        DataGenerator generator = new DataGenerator(folder);
        bus.post(new GatherDataEvent(generator, true, true));
        generator.run();
        // Files.walk keeps directory handles open, hence the try-with-resources. Sorting makes the
        // printed order independent of the file system.
        try (Stream<Path> files = Files.walk(folder)) {
            files.filter(Files::isRegularFile).sorted().forEach(System.out::println);
        }
    }

    /**
     * A backpack carried by a player in a server level.
     */
    public static final class Backpack implements IStorageWrapper {
        /**
         * A level built with false whose game time tick() advances. The accelerator uses this time
         * so that a game tick counts only once.
         */
        public final Level level = new Level(false);
        public final Entity player = new Entity(level);
        private final UpgradeHandler upgrades = new UpgradeHandler(this);

        @Override
        public UpgradeHandler getUpgradeHandler() {
            return upgrades;
        }

        /**
         * Installs the upgrade and returns its wrapper; a refusal throws.
         */
        @SuppressWarnings("unchecked")
        public <W extends IUpgradeWrapper> W add(Item upgrade) {
            // install returns null on success and a component on refusal; here a refusal becomes
            // an exception carrying its key.
            Component refusal = upgrades.install(new ItemStack(upgrade, 1));
            if (refusal != null) {
                throw new IllegalStateException(refusal.key());
            }
            // Takes the last slot wrapper as the one just installed and casts it unchecked to the
            // caller's W. orElseThrow fires only if the handler holds no wrapper.
            return (W) upgrades.getSlotWrappers().values().stream().reduce((first, last) -> last).orElseThrow();
        }

        /**
         * One server tick: game time + 1, Pre, the backpack ticks its upgrades, Post.
         */
        public void tick() {
            // Game time rises first, so everything in this tick, Pre handlers included, sees the
            // new value. Pre, the upgrade tick and Post must keep this order: bursts are queued
            // while upgrades tick and drained on Post, as AcceleratorJobsTest.burstAfter
            // reproduces step by step.
            level.setGameTime(level.getGameTime() + 1);
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre());
            upgrades.tick(player, level, new BlockPos(0, 64, 0));
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
        }
    }
}
