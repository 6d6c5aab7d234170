/*
 * Registers three game tests for caches, key merging and wishing wells with NeoForge's game test
 * system. register queues each test function in a deferred register under the avarune namespace
 * and records its key under a "mod_"-prefixed name, then attaches the register to the mod bus and
 * listens for RegisterGameTestsEvent. When that event fires, instances turns every recorded key
 * into a test instance that shares one environment and the verification_empty structure. The add
 * calls must come before the event, since instances only sees what TESTS holds at that point.
 */
package camilo.treasure2you.verification;

import camilo.treasure2you.Content;
import camilo.treasure2you.GameRules;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.WellService;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Core regression tests: sealed caches and their keys. */
public final class ModGameTests {
    /** The grounded structure families, by structure id in the avarune namespace. */
    public static final List<String> FAMILIES = List.of(
            "dungeon", "forgotten_ruins", "drowned_ruins", "desert_ruins", "monuments", "graveyards",
            "wishing_wells", "forest_wells", "jungle_wells", "desert_wells", "witherwood_groves",
            "trial_sanctums", "pirate_sanctums", "desert_sanctums");
    /**
     * Relative position inside the test structure; the helper methods resolve it against the
     * test's origin, and absolutePos converts it where world coordinates are needed.
     */
    private static final BlockPos POS = new BlockPos(7, 4, 7);
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    /**
     * Insertion order is kept, so tests are registered in the order add is called; each name is
     * also the test id that instances hands to Treasure2You.id.
     */
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    public static void register(IEventBus bus) {
        add("cache_keys", ModGameTests::cacheKeys);
        add("key_merge", ModGameTests::keyMerge);
        add("wishing_well", ModGameTests::wishingWell);
        FUNCTIONS.register(bus);
        bus.addListener(ModGameTests::instances);
    }
    private static void add(String name, Consumer<GameTestHelper> test) {
        // The supplier hands back the same consumer each time; only the resulting resource key is
        // kept, because FunctionGameTestInstance refers to the function by key.
        TESTS.put("mod_" + name, FUNCTIONS.register("mod_" + name, () -> test).getKey());
    }

    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("mod_verification"));
        // Each test gets a 400 tick limit, no setup ticks, and is marked required.
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    /**
     * Seals a wooden chest with a single iron lock, then tries the ONE key from a survival mock
     * player.
     */
    private static void cacheKeys(GameTestHelper h) {
        h.setBlock(POS, Content.CACHES.get(CacheKind.WOOD_CHEST).get());
        CacheBlockEntity cache = h.getBlockEntity(POS, CacheBlockEntity.class);
        cache.setLocks(List.of(LockKind.IRON));
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        ItemStack master = new ItemStack(Content.KEYS.get(KeyKind.ONE).get());
        // The stack goes into the main hand as well, since tryKey receives both the stack and the
        // hand.
        p.setItemInHand(InteractionHand.MAIN_HAND, master);
        h.assertValueEqual(cache.tryKey(p, master, InteractionHand.MAIN_HAND, 0), CacheBlockEntity.KeyResult.UNLOCKED, "the master key fits every lock");
        h.assertTrue(!cache.sealed() && master.getDamageValue() == 0, "the cache opens and the master key is not worn");
        h.succeed();
    }

    private static void keyMerge(GameTestHelper h) {
        // right starts as a copy so the two keys differ only in the damage set below.
        ItemStack left = new ItemStack(Content.KEYS.get(KeyKind.IRON).get()), right = left.copy();
        // This leaves 3 remaining uses on left and 4 on right.
        left.setDamageValue(left.getMaxDamage() - 3);
        right.setDamageValue(right.getMaxDamage() - 4);
        ItemStack merged = GameRules.mergedKey(left, right);
        // Remaining uses are max damage minus damage, so pooling 3 and 4 must give 7.
        h.assertValueEqual(merged.getMaxDamage() - merged.getDamageValue(), 7, "two iron keys pool their remaining uses");
        h.succeed();
    }

    private static void wishingWell(GameTestHelper h) {
        // Builds a 3 by 3 layer at POS's height: water in the centre, ringed by eight cobblestone
        // blocks.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) h.setBlock(POS.offset(x, 0, z), x == 0 && z == 0 ? Blocks.WATER : Blocks.COBBLESTONE);
        // convert starts from the stone east of the centre, in world coordinates, and must still
        // report all 8 ring blocks, so the whole ring is found from one of its members.
        h.assertValueEqual(WellService.convert(h.getLevel(), h.absolutePos(POS.east()), true), 8, "the stone ring awakens into a well");
        // Looked up from the water at the centre, the well must again count all 8 ring blocks.
        h.assertValueEqual(WellService.wellBlocks(h.getLevel(), h.absolutePos(POS)).size(), 8, "the water sees the whole ring");
        h.succeed();
    }

    private ModGameTests() {}
}
