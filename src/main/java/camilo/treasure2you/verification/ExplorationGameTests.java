package camilo.treasure2you.verification;

import camilo.treasure2you.Content;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.KeyKind;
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
import net.minecraft.world.InteractionHand;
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
    private static final BlockPos COLUMN = new BlockPos(4, 9, 4);
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    public static void register(IEventBus bus) {
        add("buried", ExplorationGameTests::buried);
        add("seeker", ExplorationGameTests::seeker);
        add("map", ExplorationGameTests::map);
        FUNCTIONS.register(bus);
        bus.addListener(ExplorationGameTests::instances);
    }
    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put("exploration_" + name, FUNCTIONS.register("exploration_" + name, () -> test).getKey());
    }

    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("exploration_verification"));
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    private static BlockPos bury(GameTestHelper h) {
        // A stone column from y 1 to 8 with open air above: the cache goes five below the surface.
        for (int y = 1; y < COLUMN.getY(); y++) h.setBlock(COLUMN.atY(y), Blocks.STONE);
        h.setBlock(COLUMN, Blocks.AIR);
        return BuriedTreasure.bury(h.getLevel(), h.absolutePos(COLUMN), h.getLevel().getRandom());
    }

    private static void buried(GameTestHelper h) {
        BlockPos pos = bury(h);
        h.assertValueEqual(pos, h.absolutePos(COLUMN.below(5)), "the cache lies five blocks down");
        CacheBlockEntity cache = (CacheBlockEntity) h.getLevel().getBlockEntity(pos);
        h.assertTrue(cache.sealed() && cache.lockKinds().size() == 1 && cache.getLootTable() != null,
                "a buried cache is sealed over a pending chest loot table");
        h.assertTrue(cache.mimicEligible() && cache.saveWithoutMetadata(h.getLevel().registryAccess())
                .getBooleanOr("MapEligible", false), "a buried cache may hold a mimic or a map");
        h.assertTrue(h.getLevel().getBlockState(pos.above(4)).isSolid(), "the cache has solid cover");
        // An open column has no cover, so nothing is buried there.
        h.setBlock(new BlockPos(10, 4, 10), Blocks.AIR);
        h.assertTrue(BuriedTreasure.bury(h.getLevel(), h.absolutePos(new BlockPos(10, 9, 10)), h.getLevel().getRandom()) == null,
                "no cache without cover");
        h.succeed();
    }

    private static void seeker(GameTestHelper h) {
        BlockPos pos = bury(h);
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        p.snapTo(pos.getX() + 0.5, pos.getY() + 5, pos.getZ() + 6.5, 0f, 0f);
        h.assertValueEqual(RelicItem.nearestTreasure(h.getLevel(), p), pos, "the seeker finds the buried cache");
        ItemStack master = new ItemStack(Content.FULL_KEYS.get(KeyKind.ONE).get());
        p.setItemInHand(InteractionHand.MAIN_HAND, master);
        CacheBlockEntity cache = (CacheBlockEntity) h.getLevel().getBlockEntity(pos);
        h.assertValueEqual(cache.tryKey(p, master, InteractionHand.MAIN_HAND, 0), CacheBlockEntity.KeyResult.UNLOCKED,
                "the buried cache opens");
        h.assertTrue(!pos.equals(RelicItem.nearestTreasure(h.getLevel(), p)), "an opened cache is no longer sought");
        h.succeed();
    }

    private static void map(GameTestHelper h) {
        BlockPos from = h.absolutePos(COLUMN);
        BlockPos site = ExplorationMaps.nearest(h.getLevel(), from);
        ItemStack map = ExplorationMaps.locate(h.getLevel(), from);
        // A map is made exactly when a site of the mod is found, and then it is a filled map.
        h.assertValueEqual(map.isEmpty(), site == null, "a map exists only for a found site");
        h.assertTrue(map.isEmpty() || map.is(Items.FILLED_MAP), "exploration maps are filled maps");
        h.succeed();
    }

    private ExplorationGameTests() {}
}
