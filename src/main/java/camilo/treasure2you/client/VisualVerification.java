/*
 * Runs a scripted visual check of the mod's content, but only when the system property
 * treasure2you.visualTests is true. On the title screen it creates a fresh creative world with a
 * fixed seed. On the first tick that has a player it asks the integrated server to build stages: a
 * floor, a grid of every cache kind, mimics, guardians, placed templates and sanctuaries. After
 * that, a client tick counter drives a fixed timeline. At chosen tick values it moves the player
 * as a camera through server-side teleports, opens screens or menus, asserts client and server
 * state, and queues named screenshots. capture stores one pending name and frame takes the shot
 * after the next rendered frame, counting confirmed files in WRITTEN; the natural-world stages at
 * the end wait on that count rather than on fixed ticks. Server-side RuntimeExceptions are parked
 * in failure and rethrown on the next client tick, and once 89 files exist a summary is written
 * and the client stops.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Content;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.WorldContent;
import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.catalog.StorageLayout;
import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.entity.SiteGuardian;
import camilo.treasure2you.inventory.PortableContents;
import camilo.treasure2you.item.PortableStorageItem;
import camilo.treasure2you.item.RelicItem;
import camilo.treasure2you.wager.WagerBlock;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerContent;
import camilo.treasure2you.wager.WagerMenu;
import camilo.treasure2you.wager.WagerPact;
import camilo.treasure2you.wager.WagerTheme;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Subscribed for the client distribution only; its three static handlers receive client ticks,
 * render frames and entity ticks, and each one first requires the visualTests property.
 */
@EventBusSubscriber(modid = "treasure2you", value = Dist.CLIENT)
public final class VisualVerification {
    /**
     * Counts screenshots confirmed on disk; it rises only inside the grab callback in frame. The
     * natural-world stages compare it with exact values (86, 87, 88, 89), so each stage starts
     * only once every earlier shot has landed.
     */
    private static final AtomicInteger WRITTEN = new AtomicInteger();
    /**
     * One stack per registered mod item, filled once on the client during initialization in
     * registry entry order; the Icons screen pages through it.
     */
    private static final List<ItemStack> ICONS = new ArrayList<>();
    /**
     * Template sizes recorded on the server thread in TEMPLATES order; the structure-preview loop
     * reads index i to aim the camera at site i, so both lists must stay aligned.
     */
    private static final List<Vec3i> SITE_SIZES = new ArrayList<>();
    /**
     * Six rows of eight columns give 48 icons per page; with four pages up to 192 items are shown,
     * and any beyond that are not drawn.
     */
    private static final int ICONS_PER_PAGE = 6 * 8;
    private static final int ICON_PAGES = 4;
    /**
     * Cache kinds shown with their lid open after the closed closeups; list position i gives
     * screenshot number 51 + i.
     */
    private static final List<CacheKind> OPEN_PREVIEWS = List.of(CacheKind.PIRATE_CHEST, CacheKind.SAFE,
            CacheKind.SKULL_CHEST, CacheKind.CAULDRON_CHEST, CacheKind.SPIDER_CHEST, CacheKind.WITHER_CHEST);
    private static final int TOTAL_CAPTURES = 89;
    /**
     * Single stage position reused for model closeups, ark previews, the wager fight and the
     * reliquary and custodian shots; each user clears it first. It lies inside the deepslate pad
     * cleared at initialization (x -25..-14, z -14..-2, air from y 100 to 106).
     */
    private static final BlockPos ART_STAGE = new BlockPos(-20, 100, -8);
    /**
     * Template ids under the mod namespace; index i places the template at grid cell (i % 4 * 56,
     * 87, 40 + i / 4 * 56) and names its screenshot 15 + i.
     */
    private static final List<String> TEMPLATES = List.of(
            "dungeon/entrance_0", "ruins/0", "ships/0", "desert/6", "monuments/0", "graveyards/0",
            "wells/general/0", "wells/forest/0", "wells/jungle/0", "wells/desert/0", "witherwood/14");
    /**
     * Set once world creation has been requested, so the title-screen branch runs a single time.
     */
    private static boolean started;
    /**
     * Set once the server-side setup task has been queued; the setup itself finishes later and
     * then raises ready.
     */
    private static boolean initialized;
    /**
     * Written on the server thread when setup completes and read on the client thread, hence
     * volatile; the timeline does nothing until it is true.
     */
    private static volatile boolean ready;
    /**
     * Raised by the server task that locates the natural ruins cache and moves the camera there;
     * from then on naturalTicks counts.
     */
    private static volatile boolean naturalReady;
    /**
     * Position of the first sealed cache with a loot table found near the natural ruins; the
     * client waits for a block entity there before taking shot 26.
     */
    private static volatile BlockPos naturalCache;
    /**
     * Holds the first error thrown inside a server-side setup or search task so the client thread
     * can rethrow it with the cause attached.
     */
    private static volatile RuntimeException failure;
    /**
     * Client ticks counted since ready; every timed step compares against this value with ==, so
     * each step fires on exactly one tick.
     */
    private static int ticks;
    /**
     * The user's field of view saved before the showcase switches to 45, restored when the
     * natural-world stages begin.
     */
    private static int showcaseFov;
    /**
     * Ticks since naturalReady, used both to let terrain load before shot 26 and as a 600-tick
     * timeout.
     */
    private static int naturalTicks;
    private static boolean naturalCaptured;
    /**
     * Guards the sanctuary search so it is queued only once, even though its trigger condition
     * stays true for several ticks.
     */
    private static boolean sanctuaryRequested;
    private static volatile boolean sanctuaryReady;
    /**
     * Central sanctuary cache found by the server search; the entrance and front direction below
     * are derived from it.
     */
    private static volatile BlockPos naturalSanctuary;
    private static volatile BlockPos naturalEntrance;
    private static volatile Direction naturalFront;
    private static boolean sanctuarySurfaceCaptured;
    private static boolean sanctuaryArenaCaptured;
    /**
     * Ticks since the sanctuary camera move; it is reset to 160 when the surface shot is taken so
     * the later steps keep a fixed spacing.
     */
    private static int sanctuaryTicks;
    /**
     * Name of the screenshot waiting for the next rendered frame, or null when none is pending.
     */
    private static String screenshot;

    @SubscribeEvent
    public static void tick(ClientTickEvent.Post event) {
        // With the property unset the handler returns at once, so normal play is unaffected.
        if (!Boolean.getBoolean("treasure2you.visualTests")) return;
        Minecraft mc = Minecraft.getInstance();
        // Rethrows on the client thread so a server-side setup error stops the run with its
        // original cause.
        if (failure != null) throw new IllegalStateException("Visual verification failed", failure);
        // The fixed seed keeps generated terrain the same between runs, which the natural ruins
        // and sanctuary searches rely on.
        if (!started && mc.gui.screen() instanceof TitleScreen) {
            started = true;
            // A random UUID in the folder name gives each run a fresh save instead of reusing an
            // earlier world.
            mc.createWorldOpenFlows().createFreshLevel("showcase-" + UUID.randomUUID(),
                    new LevelSettings("Avarune visual verification", GameType.CREATIVE,
                            new LevelSettings.DifficultySettings(Difficulty.NORMAL, false, false),
                            true, WorldDataConfiguration.DEFAULT), new WorldOptions(8426132026L, true, false),
                    WorldPresets::createNormalWorldDimensions, mc.gui.screen());
            // The world is still loading; later ticks wait in the guard below until the server,
            // player and level exist.
            return;
        }
        IntegratedServer server = mc.getSingleplayerServer();
        if (server == null || mc.player == null || mc.level == null) return;

        if (!initialized) {
            initialized = true;
            // Flips HUD visibility for clean shots; the later toggles come in pairs around the two
            // combat screenshots, so the HUD shows only for those.
            mc.gui.hud.toggle();
            Content.ITEMS.getEntries().forEach(entry -> ICONS.add(new ItemStack(entry.get())));
            // The server task runs on another thread and looks the player up by this id instead of
            // touching the client player object.
            UUID id = mc.player.getUUID();
            // All world edits run on the server thread; any RuntimeException is caught and parked
            // in failure for the client thread to rethrow.
            server.execute(() -> {
                try {
                    ServerPlayer player = server.getPlayerList().getPlayer(id);
                    ServerLevel level = player.level();
                    // Creative flight keeps each later teleport in place in mid-air, so the player
                    // can act as a fixed camera.
                    player.setGameMode(GameType.CREATIVE);
                    player.getAbilities().flying = true;
                    player.onUpdateAbilities();
                    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "time set day");
                    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "weather clear");
                    // Flat smooth-stone floor under the chest grid, creature row and template
                    // sites. UPDATE_ALL means block update plus client sync.
                    for (int x = -3; x <= 140; x++) for (int z = -12; z <= 132; z++)
                        level.setBlock(new BlockPos(x, 99, z), Blocks.SMOOTH_STONE.defaultBlockState(), Block.UPDATE_ALL);
                    // Builds a deepslate pad around ART_STAGE and clears seven blocks of air above
                    // it, so previews there have a plain floor and no terrain in view.
                    for (int x = -25; x <= -14; x++) for (int z = -14; z <= -2; z++) {
                        level.setBlock(new BlockPos(x, 99, z), Blocks.POLISHED_DEEPSLATE.defaultBlockState(), Block.UPDATE_ALL);
                        for (int y = 100; y <= 106; y++) level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                    }

                    // Lays every cache kind in rows of six, three blocks apart, all facing north;
                    // for example ordinal 7 lands at (3, 100, 3).
                    for (CacheKind kind : CacheKind.values()) {
                        int index = kind.ordinal();
                        BlockPos pos = new BlockPos(3 * (index % 6), 100, 3 * (index / 6));
                        level.setBlock(pos, Content.CACHES.get(kind).get().defaultBlockState()
                                .setValue(CacheBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
                        // The block placed on the line above is a cache block, so its block entity
                        // is cast directly.
                        CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(pos);
                        // Gives each cache one visible lock; the bone chest gets a bone lock and
                        // every other kind a gold one.
                        cache.setLocks(List.of(kind == CacheKind.BONE_CHEST ? LockKind.BONE : LockKind.GOLD));
                    }
                    // Places mimics five per row starting at x 32, three blocks apart with rows
                    // four blocks deep, all turned to yaw 180; no AI and persistence keep them
                    // still and loaded.
                    Content.MIMICS.forEach((kind, type) -> {
                        CacheMimic mimic = type.get().create(level, EntitySpawnReason.COMMAND);
                        mimic.setNoAi(true);
                        mimic.setSilent(true);
                        mimic.setPersistenceRequired();
                        int index = kind.ordinal();
                        mimic.snapTo(32 + 3 * (index % 5), 100, 4 * (index / 5), 180, 0);
                        // A refused spawn throws, and the catch below turns that into a
                        // client-side failure.
                        if (!level.addFreshEntity(mimic)) throw new IllegalStateException("Mimic spawn failed");
                    });
                    // Places the two guardians side by side at x 49 (bound soul) and x 53 (wood
                    // golem), next to the mimic rows.
                    for (boolean wood : new boolean[]{false, true}) {
                        SiteGuardian guardian = wood ? WorldContent.WOOD_GOLEM.get().create(level, EntitySpawnReason.COMMAND)
                                : WorldContent.BOUND_SOUL.get().create(level, EntitySpawnReason.COMMAND);
                        guardian.setNoAi(true);
                        guardian.setSilent(true);
                        guardian.setPersistenceRequired();
                        guardian.snapTo(49 + (wood ? 4 : 0), 100, 2, 180, 0);
                        level.addFreshEntity(guardian);
                    }

                    // Places each template in its grid cell; for example index 5 goes to (56, 87,
                    // 96). clearSite first replaces the cell's terrain so the structure is not
                    // buried in generated land.
                    for (int i = 0; i < TEMPLATES.size(); i++) {
                        StructureTemplate template = server.getStructureTemplateManager()
                                .get(Treasure2You.id(TEMPLATES.get(i))).orElseThrow();
                        BlockPos origin = new BlockPos(i % 4 * 56, 87, 40 + i / 4 * 56);
                        SITE_SIZES.add(template.getSize());
                        clearSite(level, origin, template.getSize().getX(), template.getSize().getZ());
                        // A template that fails to place throws with its id, which fails the whole
                        // run.
                        if (!template.placeInWorld(level, origin, origin, new StructurePlaceSettings(),
                                level.getRandom(), Block.UPDATE_ALL)) throw new IllegalStateException("Template placement failed " + TEMPLATES.get(i));
                    }

                    // Places the sanctuary templates for theme values 1 to 3 (index 0 is skipped)
                    // at x 256, 336 and 416, each 80 blocks apart so their cleared margins do not
                    // overlap.
                    for (int i = 0; i < 3; i++) {
                        StructureTemplate template = server.getStructureTemplateManager()
                                .get(Treasure2You.id("sanctums/" + WagerTheme.values()[i + 1].getSerializedName())).orElseThrow();
                        BlockPos origin = new BlockPos(256 + i * 80, 77, 30);
                        clearSite(level, origin, template.getSize().getX(), template.getSize().getZ());
                        if (!template.placeInWorld(level, origin, origin, new StructurePlaceSettings(), level.getRandom(), Block.UPDATE_ALL))
                            throw new IllegalStateException("Sanctuary placement failed");
                    }

                    // First camera above the chest grid facing +z with pitch 27; shot 01 is taken
                    // from here at tick 160.
                    player.teleportTo(level, 8.0, 108.0, -11.0, java.util.Set.of(), 0, 27, true);
                    // Set last, so the client timeline starts only after every placement
                    // succeeded.
                    ready = true;
                } catch (RuntimeException error) {
                    failure = error;
                }
            });
            return;
        }
        if (!ready) return;
        // While a screen is open, the mouse is released and the cursor is parked near the window
        // corner so screenshots do not depend on where the pointer sits.
        if (mc.gui.screen() != null) {
            InputConstants.releaseMouse(mc.getWindow(), 1, 1);
            mc.mouseHandler.onMove(mc.getWindow().handle(), 1, 1, 0, 0);
        }
        // Counted only from ready onward, so all tick values below are relative to setup
        // completion.
        ticks++;

        if (ticks == 160) capture("01-all-chests.png");
        // Moves to the creature row of mimics and guardians; shot 02 waits 60 ticks for the
        // teleport to sync and render.
        if (ticks == 180) camera(43.0, 106.0, -10.0, 0, 18);
        if (ticks == 240) capture("02-all-creatures.png");
        // Item pages open at ticks 260, 310, 360 and 410, and each is captured 25 ticks later as
        // shots 03 to 06.
        for (int page = 0; page < ICON_PAGES; page++) {
            int base = 260 + page * 50;
            if (ticks == base) mc.gui.setScreen(new Icons(page));
            if (ticks == base + 25) capture("0" + (3 + page) + "-items-page-" + (page + 1) + ".png");
        }

        // Each storage layout gets a 75-tick slot starting at 480: setup at the base tick,
        // assertion and capture 45 ticks later, named 07 plus the layout ordinal.
        for (StorageLayout layout : StorageLayout.values()) {
            int base = 480 + layout.ordinal() * 75;
            if (ticks == base) {
                mc.gui.setScreen(null);
                UUID id = mc.player.getUUID();
                server.execute(() -> {
                    ServerPlayer player = server.getPlayerList().getPlayer(id);
                    player.closeContainer();
                    player.teleportTo(player.level(), 20.5, 100.0, -8.0, java.util.Set.of(), 0, 12, true);
                    // Key rings and pouches are items, so one is put in the main hand, given one
                    // item through PortableContents, and opened through its use method.
                    if (layout == StorageLayout.KEY_RING || layout == StorageLayout.POUCH) {
                        ItemStack stack = new ItemStack(layout == StorageLayout.KEY_RING
                                ? Content.KEY_RING.get() : Content.POUCH.get());
                        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                        PortableContents contents = new PortableContents(stack, layout);
                        contents.setItem(0, new ItemStack(layout == StorageLayout.KEY_RING
                                ? Content.KEYS.get(KeyKind.DIAMOND).get() : Items.DIAMOND));
                        ((PortableStorageItem) stack.getItem()).use(player.level(), player, InteractionHand.MAIN_HAND);
                    } else {
                        // Every other layout is shown through a representative cache kind placed
                        // at (20, 100, -6); CELESTIAL_CHEST covers any layout not listed.
                        CacheKind kind = switch (layout) {
                            case STRONGBOX -> CacheKind.GOLD_STRONGBOX;
                            case SKULL -> CacheKind.CRYSTAL_SKULL_CHEST;
                            case WARDROBE -> CacheKind.WITHER_CHEST;
                            case COMPRESSOR -> CacheKind.COMPRESSOR_CHEST;
                            default -> CacheKind.CELESTIAL_CHEST;
                        };
                        BlockPos pos = new BlockPos(20, 100, -6);
                        // Clears the block above the cache, then removes locks so openMenu is not
                        // refused and fills two slots so the menu has visible contents.
                        player.level().setBlock(pos.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        player.level().setBlock(pos, Content.CACHES.get(kind).get().defaultBlockState(), Block.UPDATE_ALL);
                        CacheBlockEntity cache = (CacheBlockEntity) player.level().getBlockEntity(pos);
                        cache.setLocks(List.of());
                        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
                        cache.setItem(1, new ItemStack(Content.item("gold_coin"), 8));
                        player.openMenu(cache);
                    }
                });
            }
            // The open menu must be the mod's FlexScreen and hold the layout's slots plus the 36
            // player inventory slots (27 main and 9 hotbar); anything else fails the run.
            if (ticks == base + 45) {
                if (!(mc.gui.screen() instanceof FlexScreen) ||
                        mc.player.containerMenu.slots.size() != layout.slots + 36) {
                    throw new IllegalStateException("Native inventory screen failed: " + layout);
                }
                capture(String.format("%02d-menu-%s.png", 7 + layout.ordinal(), layout.path()));
            }
        }

        // Puts key rings in both hands and opens the off-hand one, to check that only the ring
        // actually opened is shielded in the menu.
        if (ticks == 1020) {
            mc.gui.setScreen(null);
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                player.closeContainer();
                player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Content.KEY_RING.get()));
                player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Content.KEY_RING.get()));
                Content.KEY_RING.get().use(player.level(), player, InteractionHand.OFF_HAND);
            });
        }
        if (ticks == 1065) {
            // The menu slot at 41 plus the selected hotbar index must still allow pickup, meaning
            // the main-hand ring is not the carrier being protected.
            if (!(mc.gui.screen() instanceof FlexScreen) ||
                    !mc.player.containerMenu.slots.get(41 + mc.player.getInventory().getSelectedSlot()).mayPickup(mc.player)) {
                throw new IllegalStateException("Offhand menu protects the wrong carrier");
            }
            capture("14-menu-offhand-ring.png");
        }

        // Structure previews run every 75 ticks from 1100: the camera goes 4 blocks west of the
        // site and 4 blocks past its far z edge, and height grows with template height beyond 12.
        for (int i = 0; i < TEMPLATES.size(); i++) {
            int base = 1100 + i * 75;
            if (ticks == base) {
                mc.gui.setScreen(null);
                mc.player.closeContainer();
                int x = i % 4 * 56, z = 40 + i / 4 * 56;
                Vec3i size = SITE_SIZES.get(i);
                // Example with a 20 x 12 x 20 template at index 0: view (-4, 104, 64), target (10,
                // 100, 50), yaw atan2(14, 14) - 180 = -135, pitch atan2(5.62, 19.8) = about 15.8
                // degrees, looking down across the site.
                double viewX = x - 4, viewZ = z + size.getZ() + 4;
                double targetX = x + size.getX() * 0.5, targetZ = z + size.getZ() * 0.5;
                double viewY = 104 + (size.getY() - 12) * 0.9;
                double targetY = 100 + (size.getY() - 12) * 0.4;
                camera(viewX, viewY, viewZ,
                        (float) Math.toDegrees(Math.atan2(targetX - viewX, viewZ - targetZ)) - 180F,
                        (float) Math.toDegrees(Math.atan2(viewY + 1.62 - targetY,
                                Math.hypot(targetX - viewX, targetZ - viewZ))));
            }
            if (ticks == base + 50) {
                // Fails if the camera's eye block is not air, which would mean the computed view
                // sits inside the structure or terrain.
                if (!mc.level.getBlockState(BlockPos.containing(mc.player.getEyePosition())).isAir()) {
                    throw new IllegalStateException("Structure preview camera is inside terrain: " + TEMPLATES.get(i));
                }
                capture(String.format("%02d-structure-%s.png", 15 + i, TEMPLATES.get(i).replace('/', '-')));
            }
        }

        // Closed closeups of every cache kind, 60 ticks apart from 1950, named 27 plus the kind
        // ordinal.
        for (CacheKind kind : CacheKind.values()) {
            int base = 1950 + kind.ordinal() * 60;
            if (ticks == base) modelPreview(kind, false);
            if (ticks == base + 40) capture(String.format("%02d-model-%s.png", 27 + kind.ordinal(), kind.path()));
        }
        for (int i = 0; i < OPEN_PREVIEWS.size(); i++) {
            int base = 3390 + i * 60;
            if (ticks == base) modelPreview(OPEN_PREVIEWS.get(i), true);
            if (ticks == base + 40) capture(String.format("%02d-open-%s.png", 51 + i, OPEN_PREVIEWS.get(i).path()));
        }
        // Ark previews for stages 0 to 5 in the default theme, captured as shots 57 to 62.
        for (int stage = 0; stage <= 5; stage++) {
            int base = 3800 + stage * 60;
            if (ticks == base) wagerPreview(stage, false);
            if (ticks == base + 40) capture(String.format("%02d-wager-stage-%d.png", 57 + stage, stage));
        }
        // Opens the ark menu in the pirate theme; 60 ticks later it must be a WagerScreen whose
        // menu can decide before shot 63.
        if (ticks == 4180) wagerPreview(0, true, WagerTheme.PIRATE);
        if (ticks == 4240) {
            if (!(mc.gui.screen() instanceof WagerScreen) || !(mc.player.containerMenu instanceof WagerMenu menu) || !menu.canDecide()) {
                throw new IllegalStateException("Wager offer menu failed");
            }
            capture("63-wager-offer.png");
        }
        if (ticks == 4250) {
            if (!(mc.player.containerMenu instanceof WagerMenu menu)) throw new IllegalStateException("Wager packet menu absent");
            // Sends button command 1 through the normal client packet path; the next check treats
            // it as accepting combat.
            mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(1));
        }
        if (ticks == 4290) {
            // After accepting, the decision screen must have closed itself and the client must be
            // back on the player's own inventory menu.
            if (mc.gui.screen() != null || mc.player.containerMenu != mc.player.inventoryMenu) {
                throw new IllegalStateException("Accepting combat did not release the decision screen");
            }
            mc.gui.hud.toggle();
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
                // The server must now show an ACTIVE fight with exactly two enemies remaining, or
                // the accept packet did not start the wave.
                WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
                if (ark.phase() != WagerBlockEntity.Phase.ACTIVE || ark.remainingEnemies() != 2) {
                    throw new IllegalStateException("Native risk packet did not start two guardians");
                }
                // Camera three blocks up and ten north of the ark facing +z, so the arena and both
                // guardians are in frame for shot 64.
                player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY() + 3.0,
                        ART_STAGE.getZ() - 10.0, java.util.Set.of(), 0, 18, true);
            });
        }
        if (ticks == 4330) {
            // Chat and toasts are cleared just before the combat shot because the HUD is visible
            // for it.
            mc.gui.hud.getChat().clearMessages(true);
            mc.gui.toastManager().clear();
            capture("64-wager-combat.png");
        }
        if (ticks == 4350) {
            // Hides the HUD again, then kills the two listed guardians with damage far above their
            // health.
            mc.gui.hud.toggle();
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                ServerLevel level = player.level();
                WagerBlockEntity ark = (WagerBlockEntity) level.getBlockEntity(ART_STAGE);
                List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(20),
                        mob -> ark.enemyIds().contains(mob.getUUID()));
                if (mobs.size() != 2) throw new IllegalStateException("Native wager guardians missing");
                mobs.forEach(mob -> mob.hurtServer(level, level.damageSources().playerAttack(player), 10000));
            });
        }
        if (ticks == 4380) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
                // Victory must have moved the ark to CHOICE with one completed round; the menu is
                // then reopened from in front, passing the position in the open buffer.
                if (ark.phase() != WagerBlockEntity.Phase.CHOICE || ark.completed() != 1) {
                    throw new IllegalStateException("Native wager victory did not increase rewards");
                }
                player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY(),
                        ART_STAGE.getZ() - 1.5, java.util.Set.of(), 0, 12, true);
                player.openMenu(ark, buffer -> buffer.writeBlockPos(ART_STAGE));
            });
        }
        if (ticks == 4430) {
            // The client menu must mirror the server's completed count of 1 and still offer a
            // decision before shot 65.
            if (!(mc.gui.screen() instanceof WagerScreen) || !(mc.player.containerMenu instanceof WagerMenu menu) ||
                    menu.completed() != 1 || !menu.canDecide()) {
                throw new IllegalStateException("Native wager decision did not synchronize");
            }
            capture("65-wager-decision.png");
        }
        if (ticks == 4470) {
            mc.gui.setScreen(null);
            mc.gui.hud.toggle();
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                player.closeContainer();
                WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
                // Runs rounds 2 to 4 directly on the block entity, each as risk, clear the wave,
                // advance; a refused risk names the round that failed.
                for (int round = 2; round <= 4; round++) {
                    if (!ark.risk(player)) throw new IllegalStateException("Native progression failed at round " + round);
                    defeatWave(player.level(), ark, player);
                    ark.advance(player);
                }
                // The fifth risk must spawn five enemies, and exactly one of them must be the
                // custodian type.
                if (!ark.risk(player) || ark.remainingEnemies() != 5) {
                    throw new IllegalStateException("Final native wave failed");
                }
                if (player.level().getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(20),
                        mob -> ark.enemyIds().contains(mob.getUUID()) && mob.getType() == WagerContent.CUSTODIAN.get()).size() != 1) {
                    throw new IllegalStateException("Unique final custodian absent");
                }
                player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY() + 3.0,
                        ART_STAGE.getZ() - 10.0, java.util.Set.of(), 0, 18, true);
            });
        }
        if (ticks == 4530) {
            mc.gui.hud.getChat().clearMessages(true);
            mc.gui.toastManager().clear();
            capture("69-wager-final-combat.png");
        }
        if (ticks == 4550) {
            mc.gui.hud.toggle();
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
                defeatWave(player.level(), ark, player);
                ark.advance(player);
                // Clearing the final wave must bring completed to 5 and set the block's OPEN
                // property; the menu is then reopened to show the reward.
                if (ark.completed() != 5 || !ark.getBlockState().getValue(WagerBlock.OPEN)) {
                    throw new IllegalStateException("Final victory did not open the ark");
                }
                player.teleportTo(player.level(), ART_STAGE.getX() + 0.5, ART_STAGE.getY(),
                        ART_STAGE.getZ() - 1.5, java.util.Set.of(), 0, 12, true);
                player.openMenu(ark, buffer -> buffer.writeBlockPos(ART_STAGE));
            });
        }
        if (ticks == 4600) {
            // The reward menu must report five completions, refuse further risk, and hold a
            // reliquary item in some slot.
            if (!(mc.player.containerMenu instanceof WagerMenu menu && menu.completed() == 5 && !menu.canRisk()
                    && menu.slots.stream().anyMatch(slot -> slot.getItem().is(WagerContent.RELIQUARY.get().asItem())))) {
                throw new IllegalStateException("Final reward menu failed");
            }
            capture("70-wager-final-reward.png");
        }
        if (ticks == 4630 && mc.player.containerMenu instanceof WagerMenu menu) {
            // Button command 0 is sent only if the wager menu is still open; the next server check
            // expects it to have claimed the reward.
            mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(0));
        }
        if (ticks == 4660) {
            mc.gui.setScreen(null);
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                player.closeContainer();
                WagerBlockEntity ark = (WagerBlockEntity) player.level().getBlockEntity(ART_STAGE);
                // The ark must be CLAIMED and the player must hold exactly one reliquary, so a
                // double payout fails the run.
                if (ark.phase() != WagerBlockEntity.Phase.CLAIMED || player.getInventory()
                        .countItem(WagerContent.RELIQUARY.get().asItem()) != 1) {
                    throw new IllegalStateException("Native final claim did not pay exactly one relic");
                }
                player.teleportTo(player.level(), ART_STAGE.getX() - 1.65, ART_STAGE.getY() + 0.65,
                        ART_STAGE.getZ() - 2.8, java.util.Set.of(), -33, 25, true);
            });
        }
        // The spent ark is captured as 67 before 66; file names are fixed per scene, not in time
        // order.
        if (ticks == 4700) capture("67-wager-spent.png");
        if (ticks == 4710) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                // Setting air first removes the ark and its block entity before the reliquary
                // block goes in its place.
                player.level().setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                player.level().setBlock(ART_STAGE, WagerContent.RELIQUARY.get().defaultBlockState(), Block.UPDATE_ALL);
                player.teleportTo(player.level(), ART_STAGE.getX() - 1.65, ART_STAGE.getY() + 0.25,
                        ART_STAGE.getZ() - 2.8, java.util.Set.of(), -33, 25, true);
            });
        }
        if (ticks == 4750) capture("66-victors-reliquary.png");
        if (ticks == 4760) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                ServerLevel level = player.level();
                level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                // Places an idle custodian facing north toward the camera for the portrait shot
                // 68.
                ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
                boss.setNoAi(true);
                boss.setSilent(true);
                boss.setPersistenceRequired();
                boss.snapTo(ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() + 0.5, 180, 0);
                boss.yBodyRot = 180;
                boss.setYHeadRot(180);
                level.addFreshEntity(boss);
                player.teleportTo(level, ART_STAGE.getX() - 1.5, ART_STAGE.getY() + 0.6,
                        ART_STAGE.getZ() - 3.5, java.util.Set.of(), -27, 14, true);
            });
        }
        if (ticks == 4800) capture("68-ark-custodian.png");

        if (ticks == 4820) {
            // Saves the user's field of view so it can be restored once the showcase and custodian
            // shots are done.
            showcaseFov = mc.options.fov().get();
            mc.options.fov().set(45);
            publicationShowcase();
        }
        if (ticks == 4880) capture("71-avarune-showcase.png");
        // Shows each themed ark at stage 5, 60 ticks apart from 4900, named 72 to 74 by theme.
        for (int i = 0; i < 3; i++) {
            int base = 4900 + i * 60;
            if (ticks == base) wagerPreview(5, false, WagerTheme.values()[i + 1]);
            if (ticks == base + 40) {
                capture(String.format("%02d-ark-%s.png", 72 + i, WagerTheme.values()[i + 1].getSerializedName()));
            }
        }

        if (ticks == 5080) wagerPreview(0, true, WagerTheme.PIRATE);
        // Two presses of button command 4, fifty ticks apart, each checked 30 ticks later: the
        // first must show the HASTE pact and the second FURY, with the theme still PIRATE.
        if (ticks == 5120 || ticks == 5170) {
            if (!(mc.player.containerMenu instanceof WagerMenu menu)) throw new IllegalStateException("Pact menu missing");
            mc.gameMode.handleInventoryButtonClick(menu.containerId, menu.command(4));
        }
        if (ticks == 5150 || ticks == 5200) {
            WagerPact expected = ticks == 5150 ? WagerPact.HASTE : WagerPact.FURY;
            if (!(mc.player.containerMenu instanceof WagerMenu menu) || menu.pact() != expected
                    || menu.theme() != WagerTheme.PIRATE) {
                throw new IllegalStateException("Native pact briefing failed");
            }
            capture(ticks == 5150 ? "75-pact-haste.png" : "76-pact-fury.png");
        }
        if (ticks == 5220) {
            mc.gui.setScreen(null);
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                ServerLevel level = player.level();
                player.closeContainer();
                level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
                // Builds a live custodian bound to the stage with low health and the pose tag; the
                // player lands in survival two blocks north as its target so it starts attacking,
                // and pose freezes it mid windup.
                boss.bind(ART_STAGE);
                boss.setTheme(WagerTheme.CURSED);
                boss.setHealth(40.0F);
                boss.getPersistentData().putBoolean("treasure2you:visualPose", true);
                boss.snapTo(ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() + 0.5, 180, 0);
                boss.yBodyRot = 180;
                boss.setYHeadRot(180);
                player.setGameMode(GameType.SURVIVAL);
                player.getAbilities().flying = false;
                player.onUpdateAbilities();
                player.setHealth(20);
                player.teleportTo(level, ART_STAGE.getX() + 0.5, ART_STAGE.getY(), ART_STAGE.getZ() - 2,
                        java.util.Set.of(), 0, 0, true);
                boss.setTarget(player);
                level.addFreshEntity(boss);
            });
        }
        if (ticks == 5310) {
            // Widens the field of view, then finds the custodian that pose has frozen in its
            // windup and moves the camera off to its side.
            mc.options.fov().set(60);
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                ServerLevel level = player.level();
                ArkCustodian boss = level.getEntitiesOfClass(ArkCustodian.class,
                        new AABB(ART_STAGE).inflate(8), b -> b.isNoAi() && b.action() == ArkCustodian.WINDUP).stream()
                        .findFirst().orElseThrow(() -> new IllegalStateException("Windup pose was not frozen"));
                player.setGameMode(GameType.CREATIVE);
                player.getAbilities().flying = true;
                player.onUpdateAbilities();
                player.teleportTo(level, boss.getX() - 2.5, boss.getY() + 1.4, boss.getZ() - 8.5,
                        java.util.Set.of(), -16, 8, true);
            });
        }
        if (ticks == 5320) {
            // The client copy must report both the enraged state and the windup action, so the
            // shot shows the real second-phase pose.
            if (mc.level.getEntitiesOfClass(ArkCustodian.class, new AABB(ART_STAGE).inflate(8)).stream()
                    .noneMatch(b -> b.enraged() && b.action() == ArkCustodian.WINDUP)) throw new IllegalStateException("Actual second-phase windup missing");
            capture("77-custodian-warning.png");
        }
        if (ticks == 5340) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                player.setGameMode(GameType.CREATIVE);
                player.getAbilities().flying = true;
                player.onUpdateAbilities();
                // Removes every custodian near the stage and brings flight back before the relic
                // sheet is shown.
                player.level().getEntitiesOfClass(ArkCustodian.class, new AABB(ART_STAGE).inflate(8))
                        .forEach(Entity::discard);
            });
            mc.gui.setScreen(new Relics());
        }
        if (ticks == 5370) capture("78-functional-relics.png");
        // Each sanctuary gets 220 ticks from 5400: surface view captured 160 ticks in, arena view
        // set 10 ticks later and captured 35 after that, named 79 to 84 in pairs.
        for (int i = 0; i < 3; i++) {
            int base = 5400 + i * 220;
            if (ticks == base) {
                mc.gui.setScreen(null);
                mc.player.closeContainer();
                // For i = 1 the surface camera sits at (324, 131, 125), looking back toward the
                // site; the arena camera at (360, 85, 41) faces +z.
                camera(256 + i * 80 - 12, 131.0, 125.0, -150.25F, 15.85F);
            }
            if (ticks == base + 160) capture(String.format("%02d-sanctum-%s.png", 79 + i * 2, WagerTheme.values()[i + 1].getSerializedName()));
            if (ticks == base + 170) camera(256 + i * 80 + 24, 85.0, 41.0, 0.0F, 5.0F);
            if (ticks == base + 205) capture(String.format("%02d-arena-%s.png", 80 + i * 2, WagerTheme.values()[i + 1].getSerializedName()));
        }

        // Carves air into the grid cell whose origin is (56, 87, 40), where ruins/0 was placed, so
        // the camera can see the concealed crypt; UPDATE_CLIENTS skips neighbour updates.
        if (ticks == 6070) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                ServerLevel level = player.level();
                for (int x = 65; x <= 71; x++) for (int z = 42; z <= 48; z++) for (int y = 96; y <= 110; y++)
                    level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                for (int x = 61; x <= 66; x++) for (int z = 42; z <= 50; z++) for (int y = 92; y <= 110; y++)
                    level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                player.teleportTo(level, 62.5, 96.5, 49.5, java.util.Set.of(), -130, 34, true);
            });
        }
        if (ticks == 6140) {
            // The crypt camera must start in air, or shot 85 would show the inside of a wall.
            if (!mc.level.getBlockState(BlockPos.containing(mc.player.getEyePosition())).isAir()) {
                throw new IllegalStateException("Crypt preview camera is inside masonry");
            }
            capture("85-concealed-crypt.png");
        }
        if (ticks == 6150) {
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                ServerPlayer player = server.getPlayerList().getPlayer(id);
                // Equips the eye patch on the server; the client check 40 ticks later proves it
                // was synced to the head slot.
                player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Content.item("eye_patch")));
            });
        }
        if (ticks == 6190) {
            if (!mc.player.getItemBySlot(EquipmentSlot.HEAD).is(Content.item("eye_patch"))) {
                throw new IllegalStateException("Eye patch did not reach the client head slot");
            }
            mc.gui.setScreen(new Equipment());
        }
        if (ticks == 6220) capture("86-eye-patch-equipped.png");
        if (ticks == 6230) mc.gui.setScreen(new Omen());
        if (ticks == 6260) capture("87-omen-and-offerings.png");

        if (ticks == 6280) {
            // Restores the saved field of view before searching the generated world for the
            // natural ruins.
            mc.options.fov().set(showcaseFov);
            mc.gui.setScreen(null);
            mc.player.closeContainer();
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                try {
                    ServerPlayer player = server.getPlayerList().getPlayer(id);
                    ServerLevel level = player.level();
                    Holder.Reference<net.minecraft.world.level.levelgen.structure.Structure> structure =
                            level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                                    .getOrThrow(ResourceKey.create(Registries.STRUCTURE, Treasure2You.id("forgotten_ruins")));
                    // Searches for the ruins structure near the world origin, also through chunks
                    // that have not been generated yet; no result fails the run.
                    BlockPos found = level.findNearestMapStructure(HolderSet.direct(structure), BlockPos.ZERO, 128, false);
                    if (found == null) throw new IllegalStateException("Natural ruins did not generate");
                    // Search the ruins footprint for a sealed cache that still has its loot table
                    for (int x = found.getX() - 20; x <= found.getX() + 20 && naturalCache == null; x++)
                        for (int z = found.getZ() - 20; z <= found.getZ() + 20 && naturalCache == null; z++) {
                            level.getChunk(x >> 4, z >> 4);
                            int surface = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
                            for (int y = surface - 48; y <= surface; y++) {
                                BlockPos pos = new BlockPos(x, y, z);
                                if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache && cache.sealed()
                                        && cache.getLootTable() != null) {
                                    naturalCache = pos;
                                    break;
                                }
                            }
                        }
                    if (naturalCache == null) throw new IllegalStateException("Natural ruins contain no sealed treasure");
                    // Aims from the cache's front: target 8 blocks out and 17 up, view 32 further
                    // out and 12 to the side, camera at least 14 above the target and 8 above the
                    // ground there.
                    Direction front = level.getBlockState(naturalCache).getValue(CacheBlock.FACING);
                    Direction side = front.getCounterClockWise();
                    BlockPos target = naturalCache.relative(front, 8).above(17);
                    BlockPos view = target.relative(front, 32).relative(side, 12);
                    level.getChunk(view.getX() >> 4, view.getZ() >> 4);
                    int cameraY = Math.max(target.getY() + 14,
                            level.getHeight(Heightmap.Types.WORLD_SURFACE, view.getX(), view.getZ()) + 8);
                    // Yaw atan2(-dx, dz) turns the horizontal offset into the game's yaw, where 0
                    // faces +z; pitch uses the eye height of 1.62.
                    double dx = target.getX() - view.getX(), dz = target.getZ() - view.getZ();
                    player.teleportTo(level, view.getX() + 0.5, cameraY, view.getZ() + 0.5, java.util.Set.of(),
                            (float) Math.toDegrees(Math.atan2(-dx, dz)),
                            (float) Math.toDegrees(Math.atan2(cameraY + 1.62 - target.getY(), Math.hypot(dx, dz))), true);
                    naturalReady = true;
                } catch (RuntimeException error) {
                    failure = error;
                }
            });
        }
        if (naturalReady) naturalTicks++;
        // Shot 26 waits for 160 ticks, for exactly 86 files (01 to 25 and 27 to 87), and for the
        // cache block entity to reach the client; a block four above it must be solid to prove
        // burial.
        if (!naturalCaptured && naturalTicks >= 160 && WRITTEN.get() == 86
                && mc.level.getBlockEntity(naturalCache) instanceof CacheBlockEntity) {
            if (!mc.level.getBlockState(naturalCache.above(4)).isSolid()) {
                throw new IllegalStateException("Natural treasure has no solid underground cover");
            }
            naturalCaptured = true;
            capture("26-natural-treasure.png");
        }
        // If the cache never reaches the client within 600 ticks while the count is stuck at 86,
        // the run fails.
        if (naturalTicks > 600 && WRITTEN.get() == 86) {
            throw new IllegalStateException("Natural treasure did not arrive in the client world");
        }

        // The sanctuary search starts once the natural ruins shot is confirmed as the 87th file.
        if (naturalCaptured && WRITTEN.get() == 87 && !sanctuaryRequested) {
            sanctuaryRequested = true;
            UUID id = mc.player.getUUID();
            server.execute(() -> {
                try {
                    ServerPlayer player = server.getPlayerList().getPlayer(id);
                    ServerLevel level = player.level();
                    Holder.Reference<net.minecraft.world.level.levelgen.structure.Structure> structure =
                            level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                                    .getOrThrow(ResourceKey.create(Registries.STRUCTURE, Treasure2You.id("trial_sanctums")));
                    BlockPos found = level.findNearestMapStructure(HolderSet.direct(structure), BlockPos.ZERO, 128, false);
                    if (found == null) throw new IllegalStateException("A natural sanctuary did not generate");
                    // Scans a 65 x 65 area around the sanctuary, down to 64 blocks below the
                    // surface, for a sealed cache whose saved data marks WagerChosen.
                    for (int x = found.getX() - 32; x <= found.getX() + 32 && naturalSanctuary == null; x++) {
                        for (int z = found.getZ() - 32; z <= found.getZ() + 32 && naturalSanctuary == null; z++) {
                            level.getChunk(x >> 4, z >> 4);
                            int surface = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
                            for (int y = surface - 64; y <= surface; y++) {
                                BlockPos pos = new BlockPos(x, y, z);
                                if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache && cache.sealed()
                                        && cache.saveWithoutMetadata(level.registryAccess()).getBooleanOr("WagerChosen", false)) {
                                    naturalSanctuary = pos;
                                    break;
                                }
                            }
                        }
                    }
                    if (naturalSanctuary == null) throw new IllegalStateException("Natural sanctuary has no selected central treasure");
                    // The central cache must lie at least 14 blocks below the surface with a solid
                    // block 16 above it.
                    if (level.getHeight(Heightmap.Types.WORLD_SURFACE, naturalSanctuary.getX(), naturalSanctuary.getZ())
                            - naturalSanctuary.getY() < 14 || !level.getBlockState(naturalSanctuary.above(16)).isSolid()) {
                        throw new IllegalStateException("Natural arena is not buried beneath solid cover");
                    }
                    // Loads every chunk within 26 blocks of the cache; at x 100 that is chunk x 4
                    // through 7.
                    for (int cx = (naturalSanctuary.getX() - 26) >> 4; cx <= (naturalSanctuary.getX() + 26) >> 4; cx++) {
                        for (int cz = (naturalSanctuary.getZ() - 26) >> 4; cz <= (naturalSanctuary.getZ() + 26) >> 4; cz++) {
                            level.getChunk(cx, cz);
                        }
                    }
                    naturalFront = level.getBlockState(naturalSanctuary).getValue(CacheBlock.FACING);
                    Direction side = naturalFront.getCounterClockWise();
                    // The entry clue must be an omen stone 19 forward, 18 to the side and 19 up,
                    // with two air blocks at the approach one step further out and one lower.
                    naturalEntrance = naturalSanctuary.relative(naturalFront, 19).relative(side, 18).above(19);
                    BlockPos approach = naturalSanctuary.relative(naturalFront, 20).relative(side, 18).above(18);
                    if (!level.getBlockState(naturalEntrance).is(WorldContent.OMEN_STONE.get())
                            || !level.getBlockState(approach).isAir() || !level.getBlockState(approach.above()).isAir()) {
                        throw new IllegalStateException("Natural sanctuary has no accessible excavation clue at its entry");
                    }
                    // Each stair step needs a solid tread and two blocks of headroom
                    for (int z = 25; z <= 42; z++) {
                        // Step z = 25 checks the block 1 forward and level with the cache; step z
                        // = 42 checks 18 forward and 17 up, so the 18 treads climb one block per
                        // step.
                        BlockPos tread = naturalSanctuary.relative(naturalFront, z - 24).relative(side, 17).above(z - 25);
                        if (level.getBlockState(tread.below()).getCollisionShape(level, tread.below()).isEmpty()
                                || !level.getBlockState(tread).isAir() || !level.getBlockState(tread.above()).isAir()) {
                            throw new IllegalStateException("Natural sanctuary stairs are blocked at " + tread);
                        }
                    }
                    // Same camera rule as the ruins, with the target 13 blocks in front and 24 up,
                    // viewed from 30 further out and 7 to the side.
                    BlockPos target = naturalSanctuary.relative(naturalFront, 13).above(24);
                    BlockPos view = target.relative(naturalFront, 30).relative(side, 7);
                    level.getChunk(view.getX() >> 4, view.getZ() >> 4);
                    int cameraY = Math.max(target.getY() + 14,
                            level.getHeight(Heightmap.Types.WORLD_SURFACE, view.getX(), view.getZ()) + 8);
                    double dx = target.getX() - view.getX(), dz = target.getZ() - view.getZ();
                    float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
                    float pitch = (float) Math.toDegrees(Math.atan2(cameraY + 1.62 - target.getY(), Math.hypot(dx, dz)));
                    player.teleportTo(level, view.getX() + 0.5, cameraY, view.getZ() + 0.5, java.util.Set.of(), yaw, pitch, true);
                    sanctuaryReady = true;
                } catch (RuntimeException error) {
                    failure = error;
                }
            });
        }
        if (sanctuaryReady) sanctuaryTicks++;
        // Waits 160 ticks and for the sanctuary cache to reach the client; the count restarts at
        // 160 there, so a late cache still gets the camera move and arena shot below.
        if (!sanctuarySurfaceCaptured && sanctuaryTicks >= 160
                && mc.level.getBlockEntity(naturalSanctuary) instanceof CacheBlockEntity) {
            sanctuarySurfaceCaptured = true;
            sanctuaryTicks = 160;
            capture("88-natural-sanctuary.png");
        }
        if (sanctuarySurfaceCaptured && sanctuaryTicks == 180) {
            // Moves the camera 13 blocks in front of the central cache, two blocks up, turned back
            // toward it; for a north-facing front the yaw is atan2(0, 1) = 0, facing +z.
            BlockPos view = naturalSanctuary.relative(naturalFront, 13);
            camera(view.getX() + 0.5, naturalSanctuary.getY() + 2.0, view.getZ() + 0.5,
                    (float) Math.toDegrees(Math.atan2(naturalFront.getStepX(), -naturalFront.getStepZ())), 5.0F);
        }
        // The arena shot needs 240 sanctuary ticks and the surface shot confirmed as file 88.
        if (!sanctuaryArenaCaptured && sanctuarySurfaceCaptured && sanctuaryTicks >= 240
                && WRITTEN.get() == 88) {
            sanctuaryArenaCaptured = true;
            capture("89-natural-arena.png");
        }
        // Fails if the sanctuary shots are not all written within 600 ticks.
        if (sanctuaryTicks > 600 && WRITTEN.get() < 89) {
            throw new IllegalStateException("Natural sanctuary did not arrive in the client world");
        }

        // When all 89 files exist, writes a summary including the found ruins cache, sanctuary and
        // entrance positions to the game directory, then stops the client.
        if (WRITTEN.get() == 89) {
            try {
                java.nio.file.Files.writeString(
                        mc.gameDirectory.toPath().resolve("visual-checks-passed.txt"),
                        "Avarune 2.6 / Minecraft 26.3 / NeoForge 26.3.0.23-beta\n" +
                        "24 chests; 10 mimics; 2 site guardians; 1 ark custodian; " + ICONS.size() +
                        " item models; 7 inventory sizes; offhand packet check; 14 structure families.\n" +
                        "24 model closeups; 6 open chest previews; 6 wager stages; native risk packet and automatic menu close, themed waves, final claim, native Haste/Fury packets and actual second-phase windup. Three sanctuaries and their arenas, a concealed crypt, native fitted eye-patch equipment and offering cues captured. Equipment and relic sheets are native presentation fixtures.\n" +
                        "Natural seed 8426132026; buried sealed cache with solid cover: " + naturalCache + "\n" +
                        "Natural sanctuary with buried selected arena treasure: " + naturalSanctuary + "\n" +
                        "Natural sanctuary entry clue and 18 clear stair steps: " + naturalEntrance + "\n" +
                        "89 screenshots saved.\n"
                );
            } catch (java.io.IOException error) {
                // A failed write ends the run with the I/O error as its cause.
                throw new IllegalStateException("Could not save verification", error);
            }
            mc.stop();
        }
    }

    /**
     * Collects the listed enemies within 24 blocks of the ark; the count must match
     * remainingEnemies, or a guardian went missing. Every match then takes damage far above its
     * health as a player attack.
     */
    private static void defeatWave(ServerLevel level, WagerBlockEntity ark, Player player) {
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24),
                mob -> ark.enemyIds().contains(mob.getUUID()));
        if (mobs.size() != ark.remainingEnemies()) throw new IllegalStateException("Native wave has missing guardians");
        mobs.forEach(mob -> mob.hurtServer(level, level.damageSources().playerAttack(player), 10000));
    }

    private static void clearSite(ServerLevel level, BlockPos origin, int width, int depth) {
        // Clears a 5-block margin around the footprint. Everything from 78 to 98 becomes stone, 99
        // becomes grass and the air above reaches at least y 150. UPDATE_CLIENTS syncs to clients
        // without neighbour updates.
        for (int x = origin.getX() - 5; x <= origin.getX() + width + 5; x++)
            for (int z = origin.getZ() - 5; z <= origin.getZ() + depth + 5; z++) {
                // Loads the chunk first, so the heightmap and the block writes act on generated
                // terrain.
                level.getChunk(x >> 4, z >> 4);
                // The cleared air reaches y 150, or higher where terrain stands taller; a column
                // whose surface is at 170 is cleared up to 170.
                int upper = Math.max(150, level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z));
                for (int y = 78; y < 99; y++) level.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), Block.UPDATE_CLIENTS);
                level.setBlock(new BlockPos(x, 99, z), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_CLIENTS);
                for (int y = 100; y <= upper; y++) level.setBlock(new BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
    }

    /**
     * Builds a display scene south of the stage: a deepslate pad, pillars with lanterns, three
     * themed arks, a reliquary, six locked chests and an idle cursed custodian, then positions the
     * camera for shot 71.
     */
    private static void publicationShowcase() {
        Minecraft mc = Minecraft.getInstance();
        UUID id = mc.player.getUUID();
        mc.getSingleplayerServer().execute(() -> {
            ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
            ServerLevel level = player.level();
            BlockPos origin = new BlockPos(-20, 100, 20);
            // Removes the custodian left at the stage from the portrait shot, so only the showcase
            // custodian appears.
            level.getEntitiesOfClass(Mob.class, new AABB(ART_STAGE).inflate(8),
                    mob -> mob.getType() == WagerContent.CUSTODIAN.get()).forEach(Entity::discard);
            // The 23 x 19 pad is chiselled where |x| is 7 or z is 6, with seven air blocks cleared
            // above each floor tile.
            for (int x = -11; x <= 11; x++) for (int z = -9; z <= 9; z++) {
                BlockPos pos = origin.offset(x, -1, z);
                level.setBlock(pos, (Math.abs(x) == 7 || z == 6 ? Blocks.CHISELED_DEEPSLATE
                        : Blocks.POLISHED_DEEPSLATE).defaultBlockState(), Block.UPDATE_ALL);
                for (int y = 0; y <= 6; y++) level.setBlock(pos.above(y + 1), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
            for (int x : new int[]{-7, 7}) for (int y = 0; y <= 3; y++)
                level.setBlock(origin.offset(x, y, 6), Blocks.DEEPSLATE_BRICKS.defaultBlockState(), Block.UPDATE_ALL);
            for (int x : new int[]{-7, 7})
                level.setBlock(origin.offset(x, 4, 6), Blocks.SOUL_LANTERN.defaultBlockState(), Block.UPDATE_ALL);

            level.setBlock(origin, Blocks.CHISELED_DEEPSLATE.defaultBlockState(), Block.UPDATE_ALL);
            // The stage-5 pirate ark stands on a chiselled plinth, with stage 4 cursed and stage 3
            // desert arks beside it.
            level.setBlock(origin.above(), WagerContent.ARK.get().defaultBlockState()
                    .setValue(WagerBlock.STAGE, 5).setValue(WagerBlock.THEME, WagerTheme.PIRATE), Block.UPDATE_ALL);
            level.setBlock(origin.offset(-1, 0, 2), WagerContent.ARK.get().defaultBlockState()
                    .setValue(WagerBlock.STAGE, 4).setValue(WagerBlock.THEME, WagerTheme.CURSED), Block.UPDATE_ALL);
            level.setBlock(origin.offset(2, 0, -1), WagerContent.ARK.get().defaultBlockState()
                    .setValue(WagerBlock.STAGE, 3).setValue(WagerBlock.THEME, WagerTheme.DESERT), Block.UPDATE_ALL);
            level.setBlock(origin.offset(0, 0, -3), WagerContent.RELIQUARY.get().defaultBlockState(), Block.UPDATE_ALL);

            List<CacheKind> kinds = List.of(CacheKind.PIRATE_CHEST, CacheKind.BONE_CHEST,
                    CacheKind.WOOD_CHEST, CacheKind.CELESTIAL_CHEST, CacheKind.INFERNAL_CHEST,
                    CacheKind.SAFE);
            for (int i = 0; i < kinds.size(); i++) {
                // The first three chests go in a column at x -4 and the rest at x +4, three blocks
                // apart in z; index 4 lands at (4, 0, 1).
                BlockPos pos = origin.offset(i < 3 ? -4 : 4, 0, -2 + (i % 3) * 3);
                level.setBlock(pos, Content.CACHES.get(kinds.get(i)).get().defaultBlockState(), Block.UPDATE_ALL);
                ((CacheBlockEntity) level.getBlockEntity(pos)).setLocks(List.of(LockKind.GOLD));
            }

            ArkCustodian boss = WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.COMMAND);
            boss.setTheme(WagerTheme.CURSED);
            boss.setNoAi(true);
            boss.setSilent(true);
            boss.setPersistenceRequired();
            boss.snapTo(origin.getX() + 2.5, origin.getY(), origin.getZ() + 0.5, 180, 0);
            boss.yBodyRot = 180;
            boss.setYHeadRot(180);
            level.addFreshEntity(boss);
            player.teleportTo(level, origin.getX() - 4, origin.getY() + 0.8, origin.getZ() - 8,
                    java.util.Set.of(), -29, 13, true);
        });
    }

    /**
     * Uses the RUNES theme when no theme is given.
     */
    private static void wagerPreview(int stage, boolean menu) {
        wagerPreview(stage, menu, WagerTheme.RUNES);
    }

    /**
     * Rebuilds the ark at ART_STAGE with a fixed stake and the requested stage, then either opens
     * its menu from straight in front or frames it from a diagonal closeup.
     */
    private static void wagerPreview(int stage, boolean menu, WagerTheme theme) {
        Minecraft mc = Minecraft.getInstance();
        UUID id = mc.player.getUUID();
        mc.gui.setScreen(null);
        mc.getSingleplayerServer().execute(() -> {
            ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
            ServerLevel level = player.level();
            player.closeContainer();
            // Clears the stage and the block above, so no earlier preview block or its block
            // entity carries over.
            level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(ART_STAGE.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(ART_STAGE, WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.THEME, theme), Block.UPDATE_ALL);
            WagerBlockEntity ark = (WagerBlockEntity) level.getBlockEntity(ART_STAGE);
            // Stakes five iron ingots, four gold ingots and one diamond, so every preview shows
            // the same offer.
            ark.acceptStake(List.of(new ItemStack(Items.IRON_INGOT, 5), new ItemStack(Items.GOLD_INGOT, 4),
                    new ItemStack(Items.DIAMOND)));
            // Reads the current state back before setting STAGE, so THEME and any change made by
            // acceptStake are kept.
            level.setBlock(ART_STAGE, level.getBlockState(ART_STAGE).setValue(WagerBlock.STAGE, stage), Block.UPDATE_ALL);
            // In menu mode the player stands 1.5 blocks north facing +z; otherwise at the same
            // diagonal offset and yaw -33 used by the chest closeups.
            player.teleportTo(level, ART_STAGE.getX() + (menu ? 0.5 : -1.65),
                    ART_STAGE.getY() + (menu ? 0.0 : 0.65), ART_STAGE.getZ() + (menu ? -1.5 : -2.8),
                    java.util.Set.of(), menu ? 0 : -33, 25, true);
            if (menu) player.openMenu(ark, buffer -> buffer.writeBlockPos(ART_STAGE));
        });
    }

    /**
     * Places one cache kind at the stage facing north, either open with no locks or closed with a
     * full set of locks, and frames it at a fixed diagonal.
     */
    private static void modelPreview(CacheKind kind, boolean opened) {
        Minecraft mc = Minecraft.getInstance();
        UUID id = mc.player.getUUID();
        mc.getSingleplayerServer().execute(() -> {
            ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
            ServerLevel level = player.level();
            player.closeContainer();
            level.setBlock(ART_STAGE, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(ART_STAGE.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            level.setBlock(ART_STAGE, Content.CACHES.get(kind).get().defaultBlockState()
                    .setValue(CacheBlock.FACING, Direction.NORTH), Block.UPDATE_ALL);
            CacheBlockEntity cache = (CacheBlockEntity) level.getBlockEntity(ART_STAGE);
            if (opened) {
                cache.setLocks(List.of());
                level.setBlock(ART_STAGE, level.getBlockState(ART_STAGE).setValue(CacheBlock.OPEN, true), Block.UPDATE_ALL);
                // The open wither chest is two blocks tall, so its top block is derived from the
                // base state and placed above it.
                if (kind == CacheKind.WITHER_CHEST) {
                    level.setBlock(ART_STAGE.above(), WorldContent.WITHER_CHEST_TOP.get()
                            .fromBase(level.getBlockState(ART_STAGE)), Block.UPDATE_ALL);
                }
            } else {
                // Fills every lock slot of the kind: bone locks for the bone chest, gold for all
                // others.
                cache.setLocks(Collections.nCopies(kind.lockSlots, kind == CacheKind.BONE_CHEST
                        ? LockKind.BONE : LockKind.GOLD));
            }
            // The wither chest is viewed from higher and slightly steeper so its extra height
            // stays in frame.
            player.teleportTo(level, ART_STAGE.getX() - 1.65,
                    ART_STAGE.getY() + (kind == CacheKind.WITHER_CHEST ? 1.25 : 0.45),
                    ART_STAGE.getZ() - 2.8, java.util.Set.of(), -33,
                    kind == CacheKind.WITHER_CHEST ? 27 : 25, true);
        });
    }

    /**
     * Teleports the player on the server; callers wait several ticks before capturing so the new
     * position reaches the client and renders.
     */
    private static void camera(double x, double y, double z, float yaw, float pitch) {
        Minecraft mc = Minecraft.getInstance();
        UUID id = mc.player.getUUID();
        mc.getSingleplayerServer().execute(() -> {
            ServerPlayer player = mc.getSingleplayerServer().getPlayerList().getPlayer(id);
            player.teleportTo(player.level(), x, y, z, java.util.Set.of(), yaw, pitch, true);
        });
    }

    // Queues a screenshot; it is taken after the next rendered frame.
    private static void capture(String name) {
        // Only one shot can be pending, so the timeline keeps captures on separate ticks with
        // frames in between.
        if (screenshot != null) throw new IllegalStateException("Screenshot pending");
        screenshot = name;
    }

    // Freezes the tagged custodian at the start of its attack windup.
    @SubscribeEvent
    public static void pose(EntityTickEvent.Post event) {
        // Acts only on the server copy of a custodian carrying the pose tag; once its windup
        // reaches 8 ticks or fewer, it is frozen so the tick-5310 lookup finds a still windup.
        if (Boolean.getBoolean("treasure2you.visualTests")
                && event.getEntity() instanceof ArkCustodian boss && boss.level() instanceof ServerLevel
                && boss.getPersistentData().getBooleanOr("treasure2you:visualPose", false)
                && boss.action() == ArkCustodian.WINDUP && boss.attackTicks() <= 8) {
            boss.setNoAi(true);
        }
    }

    @SubscribeEvent
    public static void frame(RenderFrameEvent.Post event) {
        if (screenshot == null) return;
        Minecraft mc = Minecraft.getInstance();
        // Clears the pending name before grabbing, so the next capture can be queued without a
        // conflict.
        String name = screenshot;
        screenshot = null;
        // Grabs the main render target; the callback checks that the file exists in the
        // screenshots folder and only then counts it in WRITTEN.
        Screenshot.grab(mc.gameDirectory, name, mc.gameRenderer.mainRenderTarget(), 1, message -> {
            if (!java.nio.file.Files.isRegularFile(mc.gameDirectory.toPath().resolve("screenshots").resolve(name))) {
                throw new IllegalStateException("Screenshot failed " + message.getString());
            }
            WRITTEN.incrementAndGet();
        });
    }

    private static final class Icons extends Screen {
        /**
         * Zero-based page number; the title shows it plus one.
         */
        private final int page;
        Icons(int page) {
            super(Component.literal("Avarune"));
            this.page = page;
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            g.fill(0, 0, width, height, 0xFF151923);
            g.text(font, "Avarune | " + (page + 1) + " / " + ICON_PAGES, 12, 10, 0xFFF5E4BF, false);
            // Splits the width minus two 12-pixel margins into eight columns; at width 480 each
            // cell is 57 pixels.
            int cell = (width - 24) / 8;
            // Page p draws ICONS indices 48p up to 48p + 47, stopping early at the end of the
            // list.
            for (int i = page * ICONS_PER_PAGE; i < Math.min(ICONS.size(), (page + 1) * ICONS_PER_PAGE); i++) {
                int local = i - page * ICONS_PER_PAGE;
                int x = 12 + (local % 8) * cell, y = 30 + (local / 8) * 36;
                // Centres the 16-pixel item in its cell; rows are 36 pixels apart to leave room
                // for up to two name lines of 8 pixels each.
                g.item(ICONS.get(i), x + cell / 2 - 8, y);
                List<FormattedCharSequence> lines = font.split(ICONS.get(i).getHoverName(), cell - 3);
                for (int line = 0; line < Math.min(2, lines.size()); line++) {
                    g.text(font, lines.get(line), x, y + 17 + line * 8, 0xFF88C6AD, false);
                }
            }
        }

        /**
         * Not a pause screen, so the integrated server keeps ticking while it is shown.
         */
        @Override
        public boolean isPauseScreen() { return false; }
    }

    private static final class Relics extends Screen {
        Relics() { super(Component.literal("Avarune")); }

        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            g.fill(0, 0, width, height, 0xFF171E29);
            g.text(font, "AVARUNE | Reliquias de las arcas", 24, 20, 0xFFF2D494, false);
            // Draws the seeker and ward relics in two rows 88 pixels apart, each with its icon,
            // name, wrapped translated tip and detail line.
            List<RelicItem> items = List.of(WagerContent.SEEKER.get(), WagerContent.WARD.get());
            for (int i = 0; i < 2; i++) {
                int y = 54 + i * 88;
                RelicItem item = items.get(i);
                g.item(new ItemStack(item), 24, y);
                g.text(font, new ItemStack(item).getHoverName(), 50, y, 0xFF8CD4C4, false);
                MutableComponent tip = Component.translatable("relic.treasure2you." +
                        (i == 0 ? "seeker_tip" : "ward_tip"));
                // Wraps the tip to the width left after the 50-pixel indent plus a margin.
                List<FormattedCharSequence> lines = font.split(tip, width - 76);
                for (int j = 0; j < lines.size(); j++) {
                    g.text(font, lines.get(j), 50, y + 18 + j * 11, 0xFFE8EBE3, false);
                }
                g.text(font, Component.translatable("relic.treasure2you." +
                        (i == 0 ? "seeker_detail" : "ward_detail")), 24, y + 48, 0xFF9EB8CD, false);
            }
        }

        @Override
        public boolean isPauseScreen() { return false; }
    }

    private static final class Equipment extends Screen {
        Equipment() { super(Component.literal("Avarune")); }

        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            g.fill(0, 0, width, height, 0xFF171E29);
            g.text(font, "AVARUNE | Parche equipado", 20, 14, 0xFFF2D494, false);
            // Draws the player twice in two side-by-side boxes, the second with non-zero angles so
            // the head is turned and the eye patch is seen from the side.
            InventoryScreen.renderEntityInInventoryFollowsAngle(g, 12, 34, 192, 226, 84, 0.04F, 0, 0, minecraft.player);
            InventoryScreen.renderEntityInInventoryFollowsAngle(g, 208, 34, 388, 226, 84, 0.04F, -1.6F, 0.4F, minecraft.player);
            g.text(font, "Frente", 76, 230, 0xFF8CD4C4, false);
            g.text(font, "Cabeza girada", 258, 230, 0xFF8CD4C4, false);
        }

        @Override
        public boolean isPauseScreen() { return false; }
    }

    private static final class Omen extends Screen {
        Omen() { super(Component.literal("Avarune")); }

        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            g.fill(0, 0, width, height, 0xFF171E29);
            g.text(font, "AVARUNE | Pistas y ofrendas", 24, 20, 0xFFF2D494, false);
            // Shows the omen stone with its translated name and a wrapped clue line, then the
            // three coin offerings in columns 122 pixels apart.
            g.item(new ItemStack(WorldContent.OMEN_STONE.get()), 24, 52);
            g.text(font, Component.translatable("block.treasure2you.omen_stone"), 50, 52, 0xFF8CD4C4, false);
            List<FormattedCharSequence> lines = font.split(Component.literal(
                    "Grietas doradas y destellos azules: segu\u00ed el rastro bajo tierra."), width - 48);
            for (int i = 0; i < lines.size(); i++)
                g.text(font, lines.get(i), 24, 80 + i * 12, 0xFFE8EBE3, false);
            g.text(font, "Ofrec\u00e9 monedas al agua de las fuentes", 24, 130, 0xFFF2D494, false);
            for (int i = 0; i < 3; i++) {
                int x = 24 + i * 122;
                ItemStack coin = new ItemStack(Content.item(
                        new String[]{"copper_coin", "silver_coin", "gold_coin"}[i]));
                g.item(coin, x, 153);
                g.text(font, new String[]{"3 cobre", "2 plata", "1 oro"}[i], x, 179, 0xFF8CD4C4, false);
            }
            g.text(font, "Un regalo por ofrenda; conserv\u00e1s el cambio.", 24, 213, 0xFFE8EBE3, false);
        }

        @Override
        public boolean isPauseScreen() { return false; }
    }

    /**
     * Only static members are used, so no instances are created.
     */
    private VisualVerification() {}
}
