/*
 * Drives the round-5 custodian's attack cycle one aiStep at a time, with no server ticks, and
 * checks the action code after each stretch. The cases are a stomp that misses a target who
 * stepped away, a charge that keeps its heading, hits once and stops at a wall, and an enrage
 * below half health that survives a save and load. The boss helper takes the first entity
 * WagerWaves plans, places it at the site centre, binds it there and targets the player.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.wager.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CustodianTest {
    static final ServerLevel L = Host.level();

    /** The round-5 custodian WagerWaves plans, bound at the ark, targeting a player dx, dz off its centre. */
    static ArkCustodian boss(BlockPos at, ServerPlayer p, double dx, double dz) {
        p.setPos(at.getX() + .5 + dx, at.getY(), at.getZ() + .5 + dz);
        ArkCustodian boss = (ArkCustodian) WagerWaves.plan(L, at, p, 5, WagerTheme.CURSED, WagerPact.NONE).getFirst();
        boss.snapTo(at.getX() + .5, at.getY(), at.getZ() + .5, 180f, 0f);
        boss.bind(at);
        boss.setTarget(p);
        L.addFreshEntity(boss);
        return boss;
    }

    /**
     * Runs n AI steps and returns the action reached.
     */
    static int steps(ArkCustodian boss, int n) { for (int i = 0; i < n; i++) boss.aiStep(); return boss.action(); }

    @Test
    void stompIsAnnouncedAndMissesATargetThatSteppedAway() {
        BlockPos at = Host.site();
        ServerPlayer p = Host.player(at);
        ArkCustodian boss = boss(at, p, 0, -1.5);
        // 44 idle steps, then the windup starts on the 45th.
        assertEquals(ArkCustodian.IDLE, steps(boss, 44));
        assertEquals(ArkCustodian.WINDUP, steps(boss, 1));
        // After 35 more windup steps the player moves 6 blocks east, and the stomp resolves on the
        // next step without touching them.
        steps(boss, 35);
        p.setPos(p.getX() + 6, p.getY(), p.getZ());
        assertEquals(ArkCustodian.RECOVERY, steps(boss, 1));
        assertEquals(20f, p.getHealth(), "no hit in the windup, and missed");
        p.setPos(p.getX() - 6, p.getY(), p.getZ());
        // 30 recovery steps and 45 idle steps lead to the next windup. That stomp, 36 steps later,
        // reaches the player.
        assertEquals(ArkCustodian.WINDUP, steps(boss, 30 + 45));
        steps(boss, 36);
        assertTrue(p.getHealth() < 20f, "a stomp in range hurts");
    }

    @Test
    void chargeCommitsHitsOnceAndStopsAtAWall() {
        BlockPos at = Host.site();
        ServerPlayer p = Host.player(at);
        // A target 7 blocks east draws a charge rather than a stomp: a warning at step 45, then
        // charging 36 steps later.
        ArkCustodian boss = boss(at, p, 7, 0);
        assertEquals(ArkCustodian.WARNING, steps(boss, 45));
        assertEquals(ArkCustodian.CHARGING, steps(boss, 36));
        p.setPos(p.getX(), p.getY(), p.getZ() + 5);
        steps(boss, 1);
        Vec3 motion = boss.getDeltaMovement();
        // The player moved 5 blocks south, yet the motion stays along +x with no z.
        assertTrue(motion.x > .5 && motion.z == 0, "keeps the warned heading");
        // For two steps the player is set 1.2 blocks ahead with invulnerability cleared. Health of
        // 20 - 8 = 12 shows that only one hit landed.
        for (int i = 0; i < 2; i++) { p.setInvulnerableTime(0); p.setPos(boss.getX() + 1.2, boss.getY(), boss.getZ()); steps(boss, 1); }
        assertEquals(12f, p.getHealth(), "one hit of 8 per charge");
        p.setPos(at.getX() - 6, at.getY(), at.getZ() + 5);
        BlockPos wall = BlockPos.containing(boss.getX() + 1.5, boss.getY(), boss.getZ());
        // A stone wall 5 wide and 4 high, 1.5 blocks ahead, stands in the charge's path.
        for (int dz = -2; dz <= 2; dz++) for (int dy = 0; dy < 4; dy++) L.setBlock(wall.offset(0, dy, dz), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(ArkCustodian.RECOVERY, steps(boss, 2), "the wall ends the charge");
    }

    @Test
    void enragesBelowHalfHealthAndLoadsIdle() {
        BlockPos at = Host.site();
        ArkCustodian boss = boss(at, Host.player(at), 0, -1.5);
        boss.setTheme(WagerTheme.DESERT);
        assertEquals(ArkCustodian.WINDUP, steps(boss, 45));
        // Just below half health; one step later the boss is enraged and its windup lasts 24 to 35
        // steps.
        boss.setHealth(boss.getMaxHealth() / 2 - 1);
        steps(boss, 1);
        assertTrue(boss.enraged() && boss.windupLength() >= 24 && boss.windupLength() < 36);
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, L.registryAccess());
        boss.saveWithoutId(out);
        // A new entity loaded from the saved data keeps enrage, theme and anchor, but starts its
        // action over at IDLE.
        ArkCustodian loaded = WagerContent.CUSTODIAN.get().create(L, EntitySpawnReason.LOAD);
        loaded.load(TagValueInput.create(ProblemReporter.DISCARDING, L.registryAccess(), out.buildResult()));
        assertTrue(loaded.enraged() && loaded.theme() == WagerTheme.DESERT && at.equals(loaded.anchor()));
        assertEquals(ArkCustodian.IDLE, loaded.action());
    }
}
