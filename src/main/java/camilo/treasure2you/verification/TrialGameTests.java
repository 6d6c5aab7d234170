/*
 * Registers and runs game tests for the wager ark, its pacts and themes, the relic items and the
 * custodian boss. Each test is a Consumer<GameTestHelper>. register queues it in a deferred
 * test-function registry and records its key in TESTS, and the RegisterGameTestsEvent listener
 * later turns every recorded key into a test instance. Every test rebuilds the same small arena
 * with ark(), places a mock player with player(), and where it needs a boss it spawns one with
 * boss(). It then drives block entities, menus, items and entities through direct calls and
 * hand-counted aiStep loops, and asserts on phases, health, rewards and saved data. The add calls
 * must run before the deferred register and the listener are attached to the bus, because the
 * listener only reads the filled TESTS map.
 */
package camilo.treasure2you.verification;

import camilo.treasure2you.Content;
import camilo.treasure2you.ServerConfig;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.item.RelicEvents;
import camilo.treasure2you.item.RelicItem;
import camilo.treasure2you.wager.WagerBlock;
import camilo.treasure2you.wager.WagerBlockEntity;
import camilo.treasure2you.wager.WagerContent;
import camilo.treasure2you.wager.WagerMenu;
import camilo.treasure2you.wager.WagerPact;
import camilo.treasure2you.wager.WagerTheme;
import camilo.treasure2you.wager.WagerWaves;

import java.util.ArrayList;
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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Actual combat regression tests.  They exercise the choice, spawn, techniques,
 *  persistence, rewards, relics, menu packets and every theme's exclusive payout. */
public final class TrialGameTests {
    /**
     * Ark position relative to the test structure. ark() clears x and z from 0 to 14 over a stone
     * floor at y=3, so this sits at the centre of that 15x15 area, one block above the floor.
     */
    private static final BlockPos POS = new BlockPos(7, 4, 7);
    /**
     * Test functions are registered under the "avarune" namespace, while instances() names the
     * test instances with Treasure2You.id.
     */
    private static final DeferredRegister<Consumer<GameTestHelper>> FUNCTIONS =
            DeferredRegister.create(Registries.TEST_FUNCTION, "avarune");
    /**
     * Maps each "trial_"-prefixed test name to its function key. Insertion order is kept, so
     * instances() registers tests in the order register adds them.
     */
    private static final Map<String, ResourceKey<Consumer<GameTestHelper>>> TESTS = new LinkedHashMap<>();

    /**
     * Every add call comes before FUNCTIONS.register(bus) so all functions are queued when the
     * deferred register attaches to the bus. The listener added last reads TESTS, which is
     * complete by then.
     */
    public static void register(IEventBus bus) {
        add("theme_pirate", h -> theme(h, WagerTheme.PIRATE));
        add("theme_cursed", h -> theme(h, WagerTheme.CURSED));
        add("theme_desert", h -> theme(h, WagerTheme.DESERT));
        add("pact_haste", h -> pact(h, WagerPact.HASTE));
        add("pact_fury", h -> pact(h, WagerPact.FURY));
        add("pact_packets", TrialGameTests::packets);
        add("saved_rules", TrialGameTests::savedRules);
        add("seeker", TrialGameTests::seeker);
        add("ward", TrialGameTests::ward);
        add("custodian_telegraph", TrialGameTests::telegraph);
        add("custodian_charge", TrialGameTests::charge);
        add("custodian_phase", TrialGameTests::phase);
        // The three balance tests list armour in HEAD, CHEST, LEGS, FEET order, which balance()
        // pairs index by index with its slot list.
        add("balance_iron", h -> balance(h, List.of(Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS), Items.IRON_SWORD));
        add("balance_diamond", h -> balance(h, List.of(Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS), Items.DIAMOND_SWORD));
        add("balance_netherite", h -> balance(h, List.of(Items.NETHERITE_HELMET, Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS, Items.NETHERITE_BOOTS), Items.NETHERITE_SWORD));
        add("coop", TrialGameTests::coop);
        FUNCTIONS.register(bus);
        bus.addListener(TrialGameTests::instances);
    }
    /**
     * The registered path and the map key are the same "trial_" string, so each test instance's id
     * matches its function path. The supplier hands back the same consumer instance every time.
     */
    private static void add(String name, Consumer<GameTestHelper> test) {
        TESTS.put("trial_" + name, FUNCTIONS.register("trial_" + name, () -> test).getKey());
    }

    /**
     * All tests share one registered environment and the "verification_empty" structure. Each test
     * gets at most 400 ticks and no setup ticks.
     */
    private static void instances(RegisterGameTestsEvent event) {
        Holder<TestEnvironmentDefinition<?>> env = event.registerEnvironment(
                Treasure2You.id("trial_verification"));
        TESTS.forEach((name, function) -> event.registerTest(Treasure2You.id(name),
                new FunctionGameTestInstance(function, new TestData<>(
                        env, Treasure2You.id("verification_empty"), 400, 0, true))));
    }

    /**
     * Builds the arena: a stone floor at y=3 with air from y=4 to y=10 over 15x15 columns. It then
     * places an ark whose theme is set through the block state property and gives it a stake of
     * seven diamonds before any test acts on it.
     */
    private static WagerBlockEntity ark(GameTestHelper h, WagerTheme theme) {
        for (int x = 0; x <= 14; x++) for (int z = 0; z <= 14; z++) {
            h.setBlock(new BlockPos(x, 3, z), Blocks.STONE);
            for (int y = 4; y <= 10; y++) h.setBlock(new BlockPos(x, y, z), Blocks.AIR);
        }
        h.setBlock(POS, WagerContent.ARK.get().defaultBlockState()
                .setValue(WagerBlock.THEME, theme));
        // Reads the block entity that came with the placed ark block, so every test works on the
        // live instance in the level.
        WagerBlockEntity ark = h.getBlockEntity(POS, WagerBlockEntity.class);
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND, 7)));
        return ark;
    }
    /**
     * Uses a mock player in survival mode so incoming damage and cooldowns behave as for a real
     * player. With the ark at absolute (x, y, z), the player stands at (x+0.5, y, z-1.5), half a
     * block off the ark's north face. At yaw 0 the player faces south, towards it.
     */
    private static Player player(GameTestHelper h) {
        Player p = h.makeMockPlayer(GameType.SURVIVAL);
        BlockPos pos = h.absolutePos(POS);
        p.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5, 0f, 0f);
        return p;
    }
    /**
     * Returns only living mobs whose UUIDs the ark lists as its enemies, searched within 24 blocks
     * of the ark. Unrelated mobs and corpses that have not yet been removed are left out.
     */
    private static List<Mob> mobs(GameTestHelper h, WagerBlockEntity ark) {
        return h.getLevel().getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24),
                m -> ark.enemyIds().contains(m.getUUID()) && m.isAlive());
    }
    /**
     * Deals 10000 damage as a player attack so each death is credited to p. advance is then called
     * so the ark notices the deaths itself, and the round must settle back into the CHOICE phase.
     */
    private static void win(GameTestHelper h, WagerBlockEntity ark, Player p) {
        mobs(h, ark).forEach(m -> m.hurtServer(h.getLevel(), h.getLevel().damageSources().playerAttack(p), 10000f));
        ark.advance(p);
        h.assertValueEqual(ark.phase(), WagerBlockEntity.Phase.CHOICE, "actual deaths settle the wager");
    }

    /**
     * Plays five full rounds of one theme. Each round must start, contain only that theme's
     * guardians, and be won. After the fifth round the rewards must include a seeker or ward
     * relic, and claiming must give exactly one reliquary.
     */
    private static void theme(GameTestHelper h, WagerTheme theme) {
        WagerBlockEntity ark = ark(h, theme);
        Player p = player(h);
        for (int round = 1; round <= 5; round++) {
            h.assertTrue(ark.risk(p), "themed wave starts");
            // Only CacheMimic enemies are checked against the theme's guardian kinds. Other mob
            // types pass, and a wave with no mimics passes too, because allMatch is true on an
            // empty stream.
            h.assertTrue(mobs(h, ark).stream().filter(CacheMimic.class::isInstance).map(CacheMimic.class::cast)
                            .allMatch(m -> theme.guardians().contains(m.kind)),
                    "wave belongs to its theme");
            win(h, ark, p);
        }
        h.assertTrue(ark.rewards().stream().anyMatch(s -> s.is(WagerContent.SEEKER.get()) || s.is(WagerContent.WARD.get())),
                "exclusive functional relic awarded");
        h.assertTrue(ark.claim(p), "themed final prize is payable");
        h.assertValueEqual(p.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()), 1,
                "one victory trophy in every theme");
        h.succeed();
    }

    /**
     * Selects a pact before risking and checks that the menu, the deadline and the enemies reflect
     * it. The pact must lock once combat starts, add its coin bonus on the win, and clear back to
     * NONE for the next round.
     */
    private static void pact(GameTestHelper h, WagerPact pact) {
        WagerBlockEntity ark = ark(h, WagerTheme.PIRATE);
        Player p = player(h);
        while (ark.pact() != pact) h.assertTrue(ark.cyclePact(p), "optional condition changes before risk");
        // The menu is built after the pact is chosen, so what it reports must match the ark's
        // current state.
        WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
        h.assertValueEqual(menu.pact(), pact, "advertised condition synchronized");
        h.assertTrue(ark.risk(p), "condition starts with real enemies");
        h.assertValueEqual(ark.secondsLeft(), menu.roundSeconds(), "committed deadline matches the briefing");
        if (pact == WagerPact.FURY)
            h.assertTrue(mobs(h, ark).getFirst().getMaxHealth() > 23f, "fury increases actual enemy health");
        else h.assertTrue(ark.secondsLeft() < ServerConfig.WAGER_SECONDS.get(), "haste shortens actual deadline");
        h.assertFalse(ark.cyclePact(p), "cannot remove the condition after commitment");
        win(h, ark, p);
        // Coin counts are summed across all matching stacks, so split stacks still count. Three
        // base coins plus three from the pact gives 6.
        h.assertValueEqual(ark.rewards().stream().filter(s -> s.is(Content.item("copper_coin")))
                .mapToInt(ItemStack::getCount).sum(), 6, "first-round condition adds three copper coins to the base three");
        h.assertValueEqual(ark.pact(), WagerPact.NONE, "the next round requires a new opt-in");
        h.succeed();
    }

    /**
     * Checks that menu button ids carry the state they were computed against. Ids taken from
     * command() before a successful click must be refused afterwards, and only a freshly computed
     * risk id may start combat.
     */
    private static void packets(GameTestHelper h) {
        WagerBlockEntity ark = ark(h, WagerTheme.CURSED);
        Player p = player(h);
        WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
        // Both ids are computed up front, before the pact changes. The assertions then show that
        // the pact click invalidates both of them.
        int oldRisk = menu.command(1), oldPact = menu.command(4);
        h.assertTrue(menu.clickMenuButton(p, oldPact), "native condition command");
        // Both an old risk packet and a repeated condition packet must fail.
        h.assertFalse(menu.clickMenuButton(p, oldPact), "duplicate condition packet rejected");
        h.assertFalse(menu.clickMenuButton(p, oldRisk), "stale risk cannot accept a different condition");
        // Action 7 is not one the menu accepts, so the id built from it must be refused.
        h.assertFalse(menu.clickMenuButton(p, menu.command(7)), "unknown actions rejected");
        h.assertTrue(menu.clickMenuButton(p, menu.command(1)), "current consent starts combat");
        win(h, ark, p);
        // A second mock player, not the one who started the round, must be refused a pact change.
        h.assertFalse(ark.cyclePact(player(h)), "condition change obeys ownership after victory");
        // Collects the prize so the ark finishes in a settled state. The result is not asserted
        // here.
        ark.claim(p);
        h.succeed();
    }

    /**
     * Saves an ark in mid-round and reloads it, checking that theme, pact and deadline survive. It
     * then strips the newer keys from the same tag to check the defaults an older save gets.
     */
    private static void savedRules(GameTestHelper h) {
        WagerBlockEntity ark = ark(h, WagerTheme.DESERT);
        Player p = player(h);
        // One cycle from the default pact is expected to give HASTE, which the assertion after
        // reload relies on.
        ark.cyclePact(p);
        ark.risk(p);
        CompoundTag tag = ark.saveWithFullMetadata(h.getLevel().registryAccess());
        WagerBlockEntity loaded = (WagerBlockEntity) BlockEntity.loadStatic(ark.getBlockPos(), ark.getBlockState(),
                tag, h.getLevel().registryAccess());
        // The reloaded entity is attached to the level before its deadline is read.
        loaded.setLevel(h.getLevel());
        h.assertValueEqual(loaded.theme(), WagerTheme.DESERT, "theme persists");
        h.assertValueEqual(loaded.pact(), WagerPact.HASTE, "active pact persists");
        h.assertValueEqual(loaded.secondsLeft(), ark.secondsLeft(), "reload preserves the deadline");

        // Removing these three keys makes the tag look like a save written before they existed.
        tag.remove("Theme");
        tag.remove("Pact");
        tag.remove("ChoiceRevision");
        WagerBlockEntity legacy = (WagerBlockEntity) BlockEntity.loadStatic(ark.getBlockPos(),
                ark.getBlockState(), tag, h.getLevel().registryAccess());
        // The block state still carries DESERT, so the RUNES result shows the theme for such saves
        // comes from the tag's default, not from the state.
        h.assertValueEqual(legacy.theme(), WagerTheme.RUNES, "2.3 saves retain their original reward rules");
        h.assertValueEqual(legacy.pact(), WagerPact.NONE, "older saves never acquire an involuntary pact");
        // Ends the live round on the original ark so it does not keep running once the test
        // succeeds.
        ark.fail("timeout", p);
        h.succeed();
    }

    /**
     * ark() is called only to build the arena. The ark is then removed so the only candidate
     * target is a gold-locked chest four blocks east. The seeker must find it, start a recharge,
     * refuse to restart the recharge from a fresh stack, and ignore the chest once its locks are
     * cleared.
     */
    private static void seeker(GameTestHelper h) {
        ark(h, WagerTheme.PIRATE);
        Player p = player(h);
        h.setBlock(POS, Blocks.AIR);
        BlockPos near = POS.east(4);
        h.setBlock(near, Content.CACHES.get(CacheKind.WOOD_CHEST).get());
        CacheBlockEntity cache = h.getBlockEntity(near, CacheBlockEntity.class);
        cache.setLocks(List.of(LockKind.GOLD));
        h.assertValueEqual(RelicItem.nearestTreasure(h.getLevel(), p), h.absolutePos(near), "seeker locates the nearest sealed cache");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(WagerContent.SEEKER.get()));
        WagerContent.SEEKER.get().use(h.getLevel(), p, InteractionHand.MAIN_HAND);
        h.assertTrue(p.getCooldowns().isOnCooldown(p.getMainHandItem()), "seeking has a visible recharge");
        // The recharge deadline is stored in the player's persistent data, not on the item stack,
        // so a new stack in hand must leave it unchanged.
        long ready = p.getPersistentData().getLongOr(RelicItem.SEEK_READY, 0L);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(WagerContent.SEEKER.get()));
        WagerContent.SEEKER.get().use(h.getLevel(), p, InteractionHand.MAIN_HAND);
        h.assertValueEqual(p.getPersistentData().getLongOr(RelicItem.SEEK_READY, 0L), ready,
                "another amulet does not bypass recharge");
        cache.setLocks(List.of());
        h.assertTrue(!h.absolutePos(near).equals(RelicItem.nearestTreasure(h.getLevel(), p)),
                "opened cache is excluded");
        h.succeed();
    }

    /**
     * Checks the ward relic in two stages. First, with plain calls: fall damage must not spend it,
     * the first mob hit is blocked, a swapped-in amulet gives no second block, and resetting
     * WARD_READY rearms it. Then against a real custodian charge, where the block must hold across
     * several contact ticks.
     */
    private static void ward(GameTestHelper h) {
        ark(h, WagerTheme.CURSED);
        Player p = player(h);
        ArkCustodian boss = boss(h, p);
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        p.hurtServer(h.getLevel(), h.getLevel().damageSources().fall(), 2f);
        h.assertValueEqual(RelicEvents.wardTicks(p), 0L, "fall damage does not spend the ward");
        // Clears the post-hit immunity frames before each hit, so the next hurtServer call is
        // actually processed instead of being ignored.
        p.setInvulnerableTime(0);
        float before = p.getHealth();
        p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8f);
        h.assertValueEqual(p.getHealth(), before, "ward actually prevents an incoming mob hit");
        h.assertTrue(RelicEvents.wardTicks(p) > 0, "ward recharges for one minute");

        // Swapping in a fresh amulet must not refresh the ward.
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(WagerContent.WARD.get()));
        p.setInvulnerableTime(0);
        p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8f);
        h.assertTrue(p.getHealth() < before, "swapping amulets cannot block a second hit");
        // Setting the ready time to the current overworld game time makes the ward count as
        // recharged now.
        p.getPersistentData().putLong(RelicEvents.WARD_READY,
                h.getLevel().getServer().overworld().getGameTime());
        p.setInvulnerableTime(0);
        before = p.getHealth();
        p.hurtServer(h.getLevel(), h.getLevel().damageSources().mobAttack(boss), 8f);
        h.assertValueEqual(p.getHealth(), before, "recharged ward protects again");

        boss.discard();
        h.setBlock(POS, Blocks.AIR);
        p.setHealth(20f);
        p.setInvulnerableTime(0);
        // Resets the ward to ready and restores full health, so the charge stage starts from 20
        // health with an armed ward.
        p.getPersistentData().putLong(RelicEvents.WARD_READY, 0L);
        BlockPos pos = h.absolutePos(POS);
        // Places the player 7 blocks east of the ark centre, far enough that the boss chooses a
        // charge instead of a close attack.
        p.snapTo(pos.getX() + 7.5, pos.getY(), pos.getZ() + 0.5, 0f, 0f);
        ArkCustodian charger = boss(h, p);
        Vec3 start = charger.position();
        for (int i = 0; i < 45; i++) {
            charger.aiStep();
            charger.setPos(start); // isolate action timing from any navigation/avoidance movement
        }
        h.assertValueEqual(charger.action(), ArkCustodian.WARNING, "ward regression uses an actual charge warning");
        // A charge warning turns into CHARGING after 36 more ticks, the same count the charge test
        // uses.
        for (int i = 0; i < 36; i++) charger.aiStep();
        h.assertValueEqual(charger.action(), ArkCustodian.CHARGING, "ward regression reaches the actual charging attack");
        // Simulate several contact ticks during the charge; a blocked hit must not be reapplied.
        for (int i = 0; i < 3; i++) {
            p.setInvulnerableTime(0);
            // Keeps the player 1.2 blocks on the +x side of the charger on each tick, so every
            // tick is a chance for contact damage.
            p.snapTo(charger.getX() + 1.2, charger.getY(), charger.getZ(), 0f, 0f);
            charger.aiStep();
        }
        h.assertTrue(RelicEvents.wardTicks(p) > 0, "the charge consumes the ready ward");
        h.assertValueEqual(p.getHealth(), 20f, "a blocked charge cannot reapply damage on its following contact ticks");
        charger.discard();
        h.succeed();
    }

    /**
     * Plans a round-5 CURSED wave with no pact and takes its first ArkCustodian; orElseThrow fails
     * the test if the plan contains none. The boss is placed at the ark's centre at yaw 180,
     * facing north toward the player, bound to the ark position, given p as its target, and only
     * then added to the level.
     */
    private static ArkCustodian boss(GameTestHelper h, Player p) {
        BlockPos pos = h.absolutePos(POS);
        ArkCustodian boss = (ArkCustodian) WagerWaves.plan(h.getLevel(), pos, p, 5, WagerTheme.CURSED, WagerPact.NONE)
                .stream().filter(ArkCustodian.class::isInstance).findFirst().orElseThrow();
        boss.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 180f, 0f);
        boss.bind(pos);
        boss.setTarget(p);
        h.getLevel().addFreshEntity(boss);
        return boss;
    }

    /**
     * Checks the close-range stomp. After 45 ticks the boss must be in WINDUP with no damage
     * dealt. After 35 more ticks there is still no damage. A 6-block step east before tick 81
     * makes the stomp miss, yet the boss must still enter RECOVERY.
     */
    private static void telegraph(GameTestHelper h) {
        ark(h, WagerTheme.CURSED);
        Player p = player(h);
        ArkCustodian boss = boss(h, p);
        float before = p.getHealth();
        // 45 ticks at point-blank range brings the boss to its windup with no damage yet.
        for (int i = 0; i < 45; i++) boss.aiStep();
        h.assertValueEqual(boss.action(), ArkCustodian.WINDUP, "near target gets a visible windup");
        h.assertValueEqual(p.getHealth(), before, "no damage before the warning");
        for (int i = 0; i < 35; i++) boss.aiStep();
        h.assertValueEqual(p.getHealth(), before, "warning lasts its full duration");
        p.snapTo(p.getX() + 6, p.getY(), p.getZ());
        boss.aiStep();
        h.assertValueEqual(p.getHealth(), before, "moving out of the marked radius avoids the stomp");
        h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "missed attack still gives a recovery window");
        boss.discard();
        h.succeed();
    }

    /**
     * With the player moved 7 blocks east, the offset from the boss is about 7 blocks on x and 2
     * on z, roughly 7.3 blocks. Held at that range for 45 ticks, the boss must warn and then
     * charge. Once charging, it must keep moving along x when the player steps 7 blocks south, and
     * a stone wall in its path must end the charge in RECOVERY.
     */
    private static void charge(GameTestHelper h) {
        ark(h, WagerTheme.DESERT);
        Player p = player(h);
        p.snapTo(p.getX() + 7, p.getY(), p.getZ());
        ArkCustodian boss = boss(h, p);
        Vec3 start = boss.position();
        for (int i = 0; i < 45; i++) {
            boss.aiStep();
            // Pinning the boss in place keeps the player at the distant range for all 45 ticks,
            // which is what makes the charge warning the expected outcome.
            boss.setPos(start);
        }
        h.assertValueEqual(boss.action(), ArkCustodian.WARNING, "distant target triggers a charge warning");
        for (int i = 0; i < 36; i++) boss.aiStep();
        h.assertValueEqual(boss.action(), ArkCustodian.CHARGING, "warning precedes the charge");
        // Tempt the charging boss sideways.  It must keep its committed direction
        // rather than tracking the dodge.
        p.snapTo(p.getX(), p.getY(), p.getZ() + 7);
        boss.aiStep();
        Vec3 motion = boss.getDeltaMovement();
        h.assertTrue(Math.abs(motion.x) > Math.abs(motion.z),
                "charge commits to the warned direction instead of tracking a dodge");

        // The wall is placed through the level in absolute coordinates, because the boss position
        // is absolute. It starts at the boss's next position and extends 3 blocks toward +x, the
        // player's side, 7 blocks across z and 7 blocks high from one below the boss.
        BlockPos wall = BlockPos.containing(boss.getX() + motion.x, boss.getY(), boss.getZ() + motion.z);
        for (int dx = 0; dx < 3; dx++)
            for (int dz = -3; dz <= 3; dz++)
                for (int dy = -1; dy < 6; dy++)
                    h.getLevel().setBlock(wall.offset(dx, dy, dz), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // These printed lines record the boss position, the wall and whether the next move is
        // clear, to read in the test log when the RECOVERY assertion fails.
        System.out.println("AVARUNE_CHARGE_WALL before=" + boss.position() + " wall=" + wall
                + " clear=" + h.getLevel().noCollision(boss, boss.getBoundingBox().move(motion)));
        boss.aiStep();
        System.out.println("AVARUNE_CHARGE_WALL after=" + boss.position() + " action=" + boss.action());
        h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "a wall safely stops a charge");
        boss.discard();
        h.succeed();
    }

    /**
     * Drops the boss to 44 health so one aiStep moves it into its second phase, which must still
     * leave a windup of at least 24 ticks. The boss is then saved and loaded into a new custodian
     * created with the LOAD spawn reason. Phase, theme and anchor must carry over, and the
     * restored boss must start IDLE.
     */
    private static void phase(GameTestHelper h) {
        ark(h, WagerTheme.DESERT);
        Player p = player(h);
        ArkCustodian boss = boss(h, p);
        boss.setTheme(WagerTheme.DESERT);
        boss.setHealth(44f);
        boss.aiStep();
        h.assertTrue(boss.enraged() && boss.windupLength() >= 24,
                "second phase accelerates warnings without instant hits");
        TagValueOutput output = TagValueOutput.createWithContext(
                ProblemReporter.DISCARDING, h.getLevel().registryAccess());
        boss.saveWithoutId(output);
        ArkCustodian restored = WagerContent.CUSTODIAN.get()
                .create(h.getLevel(), EntitySpawnReason.LOAD);
        restored.load(TagValueInput.create(ProblemReporter.DISCARDING, h.getLevel().registryAccess(),
                output.buildResult()));
        h.assertTrue(restored.enraged() && restored.theme() == WagerTheme.DESERT
                && restored.anchor().equals(boss.anchor()), "phase, theme and arena survive save");
        // A restored custodian must start idle, so an attack queued before saving
        // cannot land without a new warning.
        h.assertValueEqual(restored.action(), ArkCustodian.IDLE, "reload cannot trigger an unseen queued impact");
        boss.discard();
        h.succeed();
    }

    /**
     * Equips a full armour set and a sword on the player, then lets the boss run its stomp. The
     * damage taken must be more than 0 and at most 7. One sword hit on the boss must then take at
     * least 3 health.
     */
    private static void balance(GameTestHelper h, List<Item> armor, Item weapon) {
        ark(h, WagerTheme.CURSED);
        Player p = player(h);
        ArkCustodian boss = boss(h, p);
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        for (int i = 0; i < slots.size(); i++) p.setItemSlot(slots.get(i), new ItemStack(armor.get(i)));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
        // The 20 player ticks also fill the attack-strength meter, which a sword at attack speed
        // 1.6 fills in 12.5 ticks. That makes the later p.attack a fully charged hit.
        for (int tick = 0; tick < 20; tick++) p.tick(); // entities normally apply attribute modifiers on their first server tick
        // 81 ticks is the 45-tick approach plus the windup, ending right after the stomp lands,
        // which the RECOVERY check below confirms.
        for (int i = 0; i < 81; i++) boss.aiStep();
        // Damage is measured from 20 health, the starting health of the fresh mock player.
        float lost = 20f - p.getHealth();
        System.out.println("AVARUNE_BALANCE_INCOMING " + weapon + " damage=" + lost
                + " armor=" + p.getAttributeValue(Attributes.ARMOR));
        h.assertTrue(lost > 0f && lost <= 7f,
                "full armor survives a real announced stomp with room for mistakes");
        h.assertValueEqual(boss.action(), ArkCustodian.RECOVERY, "armor test uses the actual area attack");
        float health = boss.getHealth();
        p.attack(boss);
        h.assertTrue(health - boss.getHealth() >= 3f,
                "a charged survival sword hit can damage the final-wave armor");
        System.out.println("AVARUNE_BALANCE " + weapon + " stompDamage=" + lost
                + " swordDamage=" + (health - boss.getHealth()));
        boss.discard();
        h.succeed();
    }

    /**
     * Plans the same round-5 PIRATE wave once solo and once with three mock server players
     * standing 2, 3 and 4 blocks east of the player. The team plan must contain 8 enemies, its
     * custodian must have more max health than the first mob of the solo plan, and the menu must
     * brief 5 enemies.
     */
    private static void coop(GameTestHelper h) {
        WagerBlockEntity ark = ark(h, WagerTheme.PIRATE);
        Player p = player(h);
        List<Mob> solo = WagerWaves.plan(h.getLevel(), ark.getBlockPos(), p, 5, WagerTheme.PIRATE, WagerPact.NONE);
        ArrayList<ServerPlayer> helpers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ServerPlayer helper = h.makeMockServerPlayerInLevel();
            helper.setGameMode(GameType.SURVIVAL);
            helper.setPos(p.position().add(i + 2, 0, 0));
            helpers.add(helper);
        }
        try {
            WagerMenu menu = new WagerMenu(1, p.getInventory(), ark.getBlockPos(), ark);
            List<Mob> team = WagerWaves.plan(h.getLevel(), ark.getBlockPos(), p, 5, WagerTheme.PIRATE, WagerPact.NONE);
            h.assertValueEqual(team.size(), 8, "three helpers add three enemies");
            h.assertTrue(team.stream().filter(ArkCustodian.class::isInstance).findFirst().orElseThrow().getMaxHealth()
                    > solo.getFirst().getMaxHealth(), "cooperative boss health scales");
            h.assertValueEqual(menu.nextEnemies(), 5, "first-round briefing includes all helpers");
        } finally { helpers.forEach(Entity::discard); }
        h.succeed();
    }

    /**
     * All members are static, so the class is never instantiated.
     */
    private TrialGameTests() {}
}
