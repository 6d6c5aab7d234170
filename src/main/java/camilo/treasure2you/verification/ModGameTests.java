package camilo.treasure2you.verification;

import camilo.treasure2you.Content;
import camilo.treasure2you.GameRules;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.WellService;
import camilo.treasure2you.WorldContent;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;

import java.util.Arrays;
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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Core regression tests: sealed caches and their keys, pooled key repair and wishing wells. */
public final class ModGameTests {
    /**
     * The grounded structure families, by structure id in the avarune namespace; sanctums sit 22
     * blocks deep, pirate sanctums need a shore and drowned ruins a seabed.
     */
    public static final List<String> FAMILIES = List.of(
            "dungeon", "forgotten_ruins", "drowned_ruins", "desert_ruins", "monuments", "graveyards",
            "wishing_wells", "forest_wells", "jungle_wells", "desert_wells", "witherwood_groves",
            "trial_sanctums", "pirate_sanctums", "desert_sanctums");
    private static final BlockPos POS = new BlockPos(7, 4, 7);
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    public static void register(IEventBus bus) {
        add("cache_keys", ModGameTests::cacheKeys);
        add("key_merge", ModGameTests::keyMerge);
        add("wishing_well", ModGameTests::well);
        FUNCTIONS.register(bus);
        bus.addListener(ModGameTests::instances);
    }
    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put("mod_" + name, FUNCTIONS.register("mod_" + name, () -> test).getKey());
    }

    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("mod_verification"));
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    private static void cacheKeys(GameTestHelper h) {
        h.setBlock(POS, Content.FULL_CACHES.get(CacheKind.WOOD_CHEST).get());
        CacheBlockEntity cache = h.getBlockEntity(POS, CacheBlockEntity.class);
        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
        cache.setLocks(List.of(LockKind.IRON));
        h.assertTrue(cache.sealed() && cache.getItem(0).isEmpty(), "a locked cache hides its contents");
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        // A roll of 0 succeeds for any key that fits, so only fitting decides the outcome.
        KeyKind wrong = Arrays.stream(KeyKind.values()).filter(k -> !k.fits(LockKind.IRON)).findFirst().orElseThrow();
        ItemStack stack = new ItemStack(Content.FULL_KEYS.get(wrong).get());
        p.setItemInHand(InteractionHand.MAIN_HAND, stack);
        h.assertTrue(cache.tryKey(p, stack, InteractionHand.MAIN_HAND, 0) != CacheBlockEntity.KeyResult.UNLOCKED
                && cache.sealed(), "a key that does not fit never opens the lock");
        ItemStack master = new ItemStack(Content.FULL_KEYS.get(KeyKind.ONE).get());
        p.setItemInHand(InteractionHand.MAIN_HAND, master);
        h.assertValueEqual(cache.tryKey(p, master, InteractionHand.MAIN_HAND, 0), CacheBlockEntity.KeyResult.UNLOCKED,
                "the master key fits every lock");
        h.assertTrue(!cache.sealed() && cache.getItem(0).getCount() == 7, "the last lock removed opens the contents");
        h.assertValueEqual(master.getDamageValue(), 0, "the master key is never worn");
        h.succeed();
    }

    private static void keyMerge(GameTestHelper h) {
        ItemStack left = new ItemStack(Content.fullItem("iron_key")), right = left.copy();
        left.setDamageValue(1);
        right.setDamageValue(2);
        ItemStack merged = GameRules.mergedKey(left, right);
        // Both keys' remaining uses are pooled into one key, capped at 100.
        h.assertValueEqual(merged.getMaxDamage() - merged.getDamageValue(),
                Math.min(100, left.getMaxDamage() - 1 + right.getMaxDamage() - 2), "remaining uses are pooled");
        h.assertValueEqual(merged.getCount(), 1, "two keys become one");
        ItemStack master = new ItemStack(Content.FULL_KEYS.get(KeyKind.ONE).get());
        h.assertTrue(GameRules.mergedKey(master, master.copy()).isEmpty(), "master keys are never merged");
        h.succeed();
    }

    private static void well(GameTestHelper h) {
        for (int x = 6; x <= 8; x++) h.setBlock(new BlockPos(x, 4, 7), Blocks.COBBLESTONE);
        BlockPos start = h.absolutePos(POS);
        h.assertValueEqual(WellService.convert(h.getLevel(), start, true), 3, "connected cobblestone wakes together");
        h.assertTrue(h.getLevel().getBlockState(start).is(WorldContent.block("wishing_well_cobblestone_block")),
                "cobblestone becomes its well block");
        h.assertValueEqual(WellService.convert(h.getLevel(), start, false), 3, "a dormant well turns back");
        h.assertTrue(h.getLevel().getBlockState(start).is(Blocks.COBBLESTONE), "the well returns to cobblestone");
        h.succeed();
    }

    private ModGameTests() {}
}
