/*
 * Plays the wager ark through the Host harness: a wager-eligible cache used at full chance becomes
 * a WagerBlockEntity that holds the cache's items as a stake. Rounds start from WagerMenu button
 * commands or from risk(), win() kills each wave with player damage and lets the ark settle, and
 * coins() reads the copper-coin payout. The first test runs five rounds and a single claim. The
 * second covers single-use command ids, a pact that shortens the round and adds coins, a save and
 * load, and the owner's death ending the wager. A static listener adds all dropped experience into
 * xp, so a test can check that a wave dropped none.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.wager.*;
import java.util.List;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import org.junit.jupiter.api.Test;

class WagerJobTest {
    /**
     * Taken once when the class loads, so every test uses the same level.
     */
    static final ServerLevel L = Host.level();
    /**
     * Summed by the lowest-priority experience-drop listener, so it sees the final amount; a test
     * sets it to 0 before the wave it checks.
     */
    static int xp;
    static { NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingExperienceDropEvent.class, e -> xp += e.getDroppedExperience()); }

    /** Kills the live wave with real damage, then lets the ark's ticker settle the round. */
    static List<Mob> win(WagerBlockEntity ark, ServerPlayer p) {
        // The wave is every mob within 24 blocks whose UUID the ark lists as an enemy, and the
        // next assert checks that none is out of range.
        List<Mob> wave = L.getEntitiesOfClass(Mob.class, new AABB(ark.getBlockPos()).inflate(24), m -> ark.enemyIds().contains(m.getUUID()));
        assertEquals(ark.remainingEnemies(), wave.size());
        if (wave.getFirst() instanceof CacheMimic m) m.setRewards(null, 0, NonNullList.withSize(1, new ItemStack(Items.DIAMOND)));
        wave.forEach(m -> assertTrue(m.hurtServer(L, L.damageSources().playerAttack(p), 10000f)));
        // One tick lets the ark's ticker see the empty wave and move to the CHOICE phase.
        Host.tick(1);
        assertEquals(WagerBlockEntity.Phase.CHOICE, ark.phase());
        return wave;
    }

    /**
     * Adds up copper-coin counts across every reward stack, so the total is the same however the
     * coins are split into stacks.
     */
    static int coins(WagerBlockEntity ark) { return ark.rewards().stream().filter(s -> s.is(Content.item("copper_coin"))).mapToInt(ItemStack::getCount).sum(); }

    @Test
    void cacheBecomesArkAndFiveRoundsPayTheReliquaryOnce() {
        BlockPos at = Host.site();
        L.setBlock(at, Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState(), Block.UPDATE_ALL);
        CacheBlockEntity cache = (CacheBlockEntity) L.getBlockEntity(at);
        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
        cache.setWagerEligible(true);
        ServerPlayer p = Host.player(at.offset(0, 0, -2));
        double chance = ServerConfig.WAGER_CHANCE.get();
        // The configured chance is saved first and put back in the finally block, so other tests
        // keep their setting.
        ServerConfig.WAGER_CHANCE.set(1.0);
        try { Host.use(p, at); } finally { ServerConfig.WAGER_CHANCE.set(chance); }
        // Using the cache at full chance swaps its block entity for an ark, and the 7 diamonds
        // become its first reward.
        WagerBlockEntity ark = assertInstanceOf(WagerBlockEntity.class, L.getBlockEntity(at));
        assertEquals(7, ark.rewards().getFirst().getCount());
        WagerMenu menu = assertInstanceOf(WagerMenu.class, p.containerMenu);
        // Button command 1 starts the first round, and the block's STAGE becomes 1.
        assertTrue(menu.clickMenuButton(p, menu.command(1)));
        assertEquals(1, L.getBlockState(at).getValue(WagerBlock.STAGE));
        xp = 0;
        // The first wave has two mobs; winning it completes one round and pays 3 copper coins.
        assertEquals(2, win(ark, p).size());
        assertEquals(1, ark.completed());
        assertEquals(3, coins(ark));
        assertTrue(L.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(24)).isEmpty() && xp == 0, "wave mobs drop nothing");
        // Rounds two to five start through risk() instead of the menu, and a sixth call is
        // refused.
        for (int round = 2; round <= 5; round++) { assertTrue(ark.risk(p)); win(ark, p); }
        assertFalse(ark.risk(p), "no sixth round");
        Host.use(p, at);
        menu = assertInstanceOf(WagerMenu.class, p.containerMenu);
        // Command 0 from a newly opened menu claims the prize: one reliquary, one seeker or ward,
        // and the 7 staked diamonds.
        assertTrue(menu.clickMenuButton(p, menu.command(0)));
        assertEquals(1, p.getInventory().countItem(WagerContent.RELIQUARY.get().asItem()));
        assertEquals(1, p.getInventory().countItem(WagerContent.SEEKER.get()) + p.getInventory().countItem(WagerContent.WARD.get()));
        assertEquals(7, p.getInventory().countItem(Items.DIAMOND));
        assertFalse(ark.claim(p), "paid once");
    }

    @Test
    void staleCommandsPactsSavingAndDeath() {
        BlockPos at = Host.site();
        // The ark is placed directly with the CURSED theme and given a one-diamond stake, so no
        // cache roll is needed.
        L.setBlock(at, WagerContent.ARK.get().defaultBlockState().setValue(WagerBlock.THEME, WagerTheme.CURSED), Block.UPDATE_ALL);
        WagerBlockEntity ark = (WagerBlockEntity) L.getBlockEntity(at);
        ark.acceptStake(List.of(new ItemStack(Items.DIAMOND)));
        ServerPlayer p = Host.player(at.offset(0, 0, -2)), other = Host.player(at.offset(0, 0, 2));
        WagerMenu menu = new WagerMenu(1, p.getInventory(), at, ark);
        // Both command ids are read before any click, so they are stale once the pact click goes
        // through.
        int oldRisk = menu.command(1), oldPact = menu.command(4);
        assertTrue(menu.clickMenuButton(p, oldPact));
        assertEquals(WagerPact.HASTE, menu.pact());
        // A command id works only once: sending it again, or sending the risk id issued before the
        // pact click, is refused.
        assertFalse(menu.clickMenuButton(p, oldPact), "repeated packet");
        assertFalse(menu.clickMenuButton(p, oldRisk), "stale consent");
        assertFalse(menu.clickMenuButton(p, menu.command(7)), "unknown action");
        assertTrue(menu.clickMenuButton(p, menu.command(1)));
        // The HASTE pact makes the round shorter than WAGER_SECONDS, and the menu shows the same
        // seconds as the ark.
        assertTrue(ark.secondsLeft() == menu.roundSeconds() && ark.secondsLeft() < ServerConfig.WAGER_SECONDS.get());
        assertFalse(ark.cyclePact(p), "no pact change mid-round");
        // A full save loaded into a new block entity keeps the theme, the pact, the seconds left
        // and the enemy ids.
        WagerBlockEntity loaded = (WagerBlockEntity) BlockEntity.loadStatic(at, ark.getBlockState(), ark.saveWithFullMetadata(L.registryAccess()), L.registryAccess());
        loaded.setLevel(L);
        assertEquals(List.of(WagerTheme.CURSED, WagerPact.HASTE, ark.secondsLeft(), ark.enemyIds()), List.of(loaded.theme(), loaded.pact(), loaded.secondsLeft(), loaded.enemyIds()));
        win(ark, p);
        // The round pays 3 coins as before and the pact adds 3, giving 6; the pact then goes back
        // to NONE.
        assertEquals(6, coins(ark), "the pact pays three more");
        assertEquals(WagerPact.NONE, ark.pact());
        assertFalse(ark.cyclePact(other), "only the owner decides");
        assertTrue(ark.risk(p));
        // A 1000-point fall hit kills the owner mid-round, which fails the wager for "death" and
        // clears both rewards and enemies.
        p.hurtServer(L, L.damageSources().fall(), 1000f);
        assertEquals("death", ark.failureReason());
        assertTrue(ark.rewards().isEmpty() && ark.enemyIds().isEmpty());
    }
}
