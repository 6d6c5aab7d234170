/*
 * Registers three game tests that bury a treasure cache in a stone column and check the sealed
 * cache, the seeker's find and exploration maps. The register method must run with the mod bus: it
 * queues each test function in FUNCTIONS and records its key in TESTS before attaching FUNCTIONS
 * to the bus. Later the RegisterGameTestsEvent listener turns every recorded key into a test
 * instance, all in one shared environment.
 */
package camilo.treasure2you.verification;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.item.RelicItem;
import camilo.treasure2you.world.BuriedTreasure;
import camilo.treasure2you.world.ExplorationMaps;

import java.util.LinkedHashMap;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Exploration regression tests: the buried cache, the seeker that finds it and exploration maps. */
public final class ExplorationGameTests {
    /**
     * The burial point, relative to the test structure; the stone fill runs below it from y 1 up
     * to y 8.
     */
    private static final BlockPos COLUMN = new BlockPos(4, 9, 4);
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    /**
     * Insertion order is kept, so tests are registered in the order add was called.
     */
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    public static void register(IEventBus bus) {
        add("buried", ExplorationGameTests::buried);
        add("seeker", ExplorationGameTests::seeker);
        add("map", ExplorationGameTests::map);
        FUNCTIONS.register(bus);
        bus.addListener(ExplorationGameTests::instances);
    }
    private static void add(String name, Consumer<GameTestHelper> test) {
        // The prefixed name serves both as the registry path and the TESTS key; for example
        // "seeker" becomes "exploration_seeker".
        TESTS.put("exploration_" + name, FUNCTIONS.register("exploration_" + name, () -> test).getKey());
    }

    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("exploration_verification"));
        // Each test gets the shared environment, the verification_empty structure and a 400 tick
        // limit.
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    private static BlockPos bury(GameTestHelper h) {
        // A stone column from y 1 to 8 with open air above: the cache goes five below the surface.
        for (int y = 1; y < COLUMN.getY(); y++) h.setBlock(COLUMN.atY(y), Blocks.STONE);
        // Returns the position where the cache was actually placed, which the tests read its block
        // entity from.
        return BuriedTreasure.bury(h.getLevel(), h.absolutePos(COLUMN), h.getLevel().getRandom());
    }

    private static void buried(GameTestHelper h) {
        BlockPos pos = bury(h);
        // If the block there is not a cache, the cast throws and the test fails.
        CacheBlockEntity cache = (CacheBlockEntity) h.getLevel().getBlockEntity(pos);
        h.assertTrue(cache.sealed() && cache.getLootTable() != null && cache.mimicEligible(), "a sealed cache over a pending loot table");
        h.assertTrue(h.getLevel().getBlockState(pos.above(4)).isSolid(), "the cache has solid cover");
        h.succeed();
    }

    private static void seeker(GameTestHelper h) {
        BlockPos pos = bury(h);
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        // The player stands five blocks above the cache and six blocks away along z from its
        // centre, so the seeker has to search rather than stand on it.
        p.snapTo(pos.getX() + 0.5, pos.getY() + 5, pos.getZ() + 6.5, 0f, 0f);
        h.assertValueEqual(RelicItem.nearestTreasure(h.getLevel(), p), pos, "the seeker finds the buried cache");
        h.succeed();
    }

    private static void map(GameTestHelper h) {
        BlockPos from = h.absolutePos(COLUMN);
        ItemStack map = ExplorationMaps.locate(h.getLevel(), from);
        // A filled map exactly when a site of the mod is found, nothing otherwise.
        h.assertTrue(ExplorationMaps.nearest(h.getLevel(), from) == null ? map.isEmpty() : map.is(Items.FILLED_MAP), "a map only for a found site");
        h.succeed();
    }

    private ExplorationGameTests() {}
}
