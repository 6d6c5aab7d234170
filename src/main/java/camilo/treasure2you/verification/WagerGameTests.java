package camilo.treasure2you.verification;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.wager.WagerBlock;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerContent;
import camilo.treasure2you.wager.WagerMenu;
import camilo.treasure2you.wager.WagerTheme;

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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Wager regression tests: the choice between rounds, the claim and a failed round. */
public final class WagerGameTests {
    private static final BlockPos POS = new BlockPos(7, 4, 7);
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    public static void register(IEventBus bus) {
        add("choice", WagerGameTests::choice);
        add("claim", WagerGameTests::claim);
        add("failure", WagerGameTests::failure);
        FUNCTIONS.register(bus);
        bus.addListener(WagerGameTests::instances);
    }
    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put("wager_" + name, FUNCTIONS.register("wager_" + name, () -> test).getKey());
    }

    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("wager_verification"));
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    private static WagerBlockEntity ark(GameTestHelper h) {
        // A stone floor at y 3 under a cleared arena, then an ark staked with seven diamonds.
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) {
            h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
            for (int y = 4; y <= 10; y++) h.setBlock(new BlockPos(x, y, z), Blocks.AIR);
        }
        h.setBlock(POS, WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.THEME, WagerTheme.PIRATE));
        WagerBlockEntity ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
        return ark;
    }
    private static Player player(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        BlockPos pos = h.absolutePos(POS);
        p.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5, 0f, 0f);
        return p;
    }
    private static int diamonds(WagerBlockEntity ark) {
        return ark.rewards().stream().filter(s -> s.is(Items.DIAMOND)).mapToInt(ItemStack::getCount).sum();
    }

    private static void choice(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player p = player(h);
        h.assertTrue(new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark).canDecide(), "the offer is a choice");
        h.assertTrue(ark.risk(p), "risking starts a round");
        h.assertTrue(!ark.canDecide() && !ark.claim(p), "nothing is claimed while a round runs");
        h.getLevel().getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24),
                m -> ark.enemyIds().contains(m.getUUID())).forEach(m ->
                m.hurtServer(h.getLevel(), h.getLevel().damageSources().playerAttack(p), 10000f));
        ark.advance(p);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CHOICE, "a won round offers the choice again");
        h.assertValueEqual(ark.completed(), 1, "the round is counted");
        h.assertTrue(diamonds(ark) >= 7, "the stake is kept for the next choice");
        h.assertFalse(ark.claim(player(h)), "only the player who risked may claim");
        h.assertTrue(ark.claim(p), "the owner claims after a win");
        h.succeed();
    }

    private static void claim(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player p = player(h);
        h.assertTrue(ark.claim(p), "the offer can be taken without risk");
        h.assertValueEqual(p.getInventory().countItem(Items.DIAMOND), 7, "the stake is paid out");
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CLAIMED, "the ark is spent");
        h.assertTrue(ark.rewards().isEmpty() && !ark.claim(p) && !ark.risk(p), "a claimed ark pays once");
        h.succeed();
    }

    private static void failure(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player p = player(h);
        h.assertTrue(ark.risk(p), "risking starts a round");
        // With no owner present the grace period of 200 checks runs out and the round is lost.
        for (int i = 0; i < 200; i++) ark.advance(null);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.FAILED, "an abandoned round fails");
        h.assertValueEqual(ark.failureReason(), "left", "the failure names its cause");
        h.assertTrue(ark.rewards().isEmpty() && ark.remainingEnemies() == 0, "a failure forfeits the stake and the wave");
        ark.fail("timeout", p);
        h.assertValueEqual(ark.failureReason(), "left", "a round fails only once");
        h.assertFalse(ark.claim(p), "nothing is left to claim");
        h.succeed();
    }

    private WagerGameTests() {}
}
