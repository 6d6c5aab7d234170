/*
 * Game tests for the wager ark: taking the offer, risking a round, and a round abandoned until it
 * fails. register queues each test under a "wager_"-prefixed name in a deferred register and
 * listens for RegisterGameTestsEvent, where instances builds one test per recorded key with a
 * shared environment and the verification_empty structure. Each test builds a fresh ark with ark,
 * which lays a stone floor and stakes seven diamonds, and places a mock player next to it with
 * player. The assertions then call risk, claim and advance in a set order.
 */
package camilo.treasure2you.verification;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerContent;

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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Wager regression tests: the choice between rounds, the claim and a failed round. */
public final class WagerGameTests {
    /**
     * Relative position of the ark inside the test structure.
     */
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
        // Lays a 15 by 15 stone floor at y 3, one block below the ark, across the test area.
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
        h.setBlock(POS, WagerContent.ARK.get());
        WagerBlockEntity ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        // The seven diamonds staked here are what the claim test expects to find in the player's
        // inventory.
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
        return ark;
    }
    private static Player player(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        BlockPos pos = h.absolutePos(POS);
        // snapTo takes world coordinates, so POS is converted first; the player stands centred on
        // the ark's x, level with it and 1.5 blocks toward lower z.
        p.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5);
        return p;
    }

    private static void choice(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player p = player(h);
        // The && chain short-circuits, so later checks run only if risk succeeded; claim is called
        // after risk and must return false while the round is running.
        h.assertTrue(ark.risk(p) && ark.remainingEnemies() > 0 && !ark.claim(p), "risking starts a wave and pays nothing yet");
        h.succeed();
    }

    private static void claim(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        Player p = player(h);
        // Claiming straight after staking must place exactly the seven staked diamonds in the
        // player's inventory.
        h.assertTrue(ark.claim(p) && p.getInventory().countItem(Items.DIAMOND) == 7, "the offer is paid out without risk");
        // After a claim, both a second claim and a risk must be refused.
        h.assertTrue(!ark.claim(p) && !ark.risk(p), "a claimed ark pays once");
        h.succeed();
    }

    private static void failure(GameTestHelper h) {
        WagerBlockEntity ark = ark(h);
        h.assertTrue(ark.risk(player(h)), "risking starts a round");
        // With no owner present the grace period of 200 checks runs out.
        for (int i = 0; i < 200; i++) ark.advance(null);
        // An abandoned round must end in the FAILED phase with no rewards left.
        h.assertTrue(ark.phase() == WagerBlockEntity.Phase.FAILED && ark.rewards().isEmpty(), "an abandoned round fails and forfeits the stake");
        h.succeed();
    }

    private WagerGameTests() {}
}
