/*
 * Drives the mod's mimic and site-guardian behaviour through the shared Host test harness, which
 * supplies the level, players, ticking and block use. The helpers place a stocked cache, count the
 * diamonds a killed mimic leaves, and swap in server config values. One test shows that an ambush
 * keeps the cache's rewards through a save and load, and another shows the cases where no ambush
 * happens. The last two show that a grave raises one guardian and stays spent after saving, and
 * that a tree spawner waits for a survival player, enabled config and a non-peaceful difficulty.
 * Tests that change config call config() in a finally block to undo it.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.entity.CacheMimic;
import camilo.treasure2you.entity.SiteGuardian;

import com.electronwill.nightconfig.core.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class MimicGuardianTest {
    /**
     * Arguments alternate between a String key and its value, so config("mimicChance", 1.0) sets
     * one key; an odd count fails on pairs[i + 1]. With no arguments the spec gets an empty
     * config, which is how the tests undo their settings.
     */
    private static void config(Object... pairs) {
        Config config = Config.inMemory();
        for (int i = 0; i < pairs.length; i += 2) config.set((String) pairs[i], pairs[i + 1]);
        ServerConfig.SPEC.acceptConfig(config);
    }

    private static <T extends Entity> List<T> near(Class<T> type, BlockPos pos) {
        // The block's box grown by 6 on every side covers a 13-block cube centred on pos.
        return Host.level().getEntitiesOfClass(type, new AABB(pos).inflate(6));
    }

    /** A cache of the kind at pos holding 7 diamonds, made mimic-eligible as generation does. */
    private static CacheBlockEntity cache(CacheKind kind, BlockPos pos) {
        // Placing with UPDATE_ALL creates the cache's block entity, which the cast on the next
        // line relies on.
        Host.level().setBlock(pos, Content.CACHES.get(kind).get().defaultBlockState(), Block.UPDATE_ALL);
        CacheBlockEntity cache = (CacheBlockEntity) Host.level().getBlockEntity(pos);
        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
        cache.setMimicEligible(true);
        return cache;
    }

    /** Killed by the player: the diamonds the host's drop path leaves on the ground. */
    private static int diamondsDropped(CacheMimic mimic, ServerPlayer player) {
        // 1000 damage kills the mimic outright, and hurtServer returns true only when the hit
        // lands.
        assertTrue(mimic.hurtServer(Host.level(), player.damageSources().playerAttack(player), 1000));
        // Scans one block around the mimic and discards each diamond entity it counts, so a later
        // call near the same spot never counts those diamonds twice.
        return Host.level().getEntitiesOfClass(ItemEntity.class, new AABB(mimic.blockPosition()).inflate(1)).stream()
                .filter(item -> item.getItem().is(Items.DIAMOND) && !item.isRemoved()).mapToInt(item -> { item.discard(); return item.getItem().getCount(); }).sum();
    }

    @Test
    void mimicAmbushKeepsTheCacheContents() {
        BlockPos pos = Host.site();
        ServerPlayer player = Host.player(pos.east(2));
        cache(CacheKind.WOOD_CHEST, pos);
        try {
            // A chance of 1.0 makes every roll succeed, so using the cache always wakes a mimic.
            config("mimicChance", 1.0);
            Host.use(player, pos);
        } finally { config(); }
        // The cache block has been removed and the mimic has taken its place.
        assertTrue(Host.level().getBlockState(pos).isAir());
        CacheMimic mimic = near(CacheMimic.class, pos).getFirst();
        assertEquals(MimicKind.WOOD, mimic.kind);
        assertSame(player, mimic.getTarget());
        assertEquals(Component.translatable("message.treasure2you.awakened"), player.overlayMessages().getLast());
        // The rewards survive save and load, and the restored mimic drops them too.
        TagValueOutput output = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, Host.level().registryAccess());
        // Writes the mimic's data, including its stored rewards, without the entity type id.
        mimic.saveWithoutId(output);
        // The copy is built as a wood mimic with the LOAD reason, and its data is then loaded from
        // the saved tag.
        CacheMimic restored = Content.MIMICS.get(MimicKind.WOOD).get().create(Host.level(), EntitySpawnReason.LOAD);
        restored.load(TagValueInput.create(ProblemReporter.DISCARDING, Host.level().registryAccess(), output.buildResult()));
        // The copy is placed three blocks south of the cache, so the two one-block diamond scans
        // below never overlap.
        restored.setPos(pos.getX() + .5, pos.getY(), pos.getZ() + 3.5);
        Host.level().addFreshEntity(restored);
        // Both the restored copy and the original drop all 7 diamonds, so loading does not take
        // the rewards away from the mimic that was saved.
        assertEquals(7, diamondsDropped(restored, player));
        assertEquals(7, diamondsDropped(mimic, player));
    }

    @Test
    void noAmbushWhereTheRulesForbidIt() {
        BlockPos pos = Host.site();
        ServerPlayer player = Host.player(pos.east(3));
        // Three caches stand in a north-south line two blocks apart, and each one tests a separate
        // rule.
        CacheBlockEntity peaceful = cache(CacheKind.WOOD_CHEST, pos), disabled = cache(CacheKind.PIRATE_CHEST, pos.offset(0, 0, -2)), plain = cache(CacheKind.SAFE, pos.offset(0, 0, 2));
        try {
            // With mimics disabled, the pirate chest stays a chest even at full chance.
            config("mimicChance", 1.0, "mimicsEnabled", false);
            Host.use(player, disabled.getBlockPos());
            // Mimics are enabled again here, so the safe stays closed only because of its kind.
            config("mimicChance", 1.0);
            Host.use(player, plain.getBlockPos());
            // The wood chest is used on peaceful first, and is then used again on normal to show
            // the result of the first check holds.
            Host.SERVER.setDifficulty(Difficulty.PEACEFUL, true);
            Host.use(player, pos);
            Host.SERVER.setDifficulty(Difficulty.NORMAL, true);
            // Checked once: the roll is not made again off peaceful.
            Host.use(player, pos);
        } finally { config(); Host.SERVER.setDifficulty(Difficulty.NORMAL, true); }
        assertTrue(near(CacheMimic.class, pos).isEmpty());
        for (CacheBlockEntity cache : List.of(peaceful, disabled, plain)) {
            // Each cache keeps the same block entity object and all 7 diamonds, so no mimic
            // replaced it.
            assertSame(cache, Host.level().getBlockEntity(cache.getBlockPos()));
            assertEquals(7, cache.getItem(0).getCount());
        }
    }

    @Test
    void hauntedGraveRaisesOneBoundSoul() {
        BlockPos pos = Host.site();
        // The gravestone's spawner block starts raising its guardian as soon as it is placed.
        Host.level().setBlock(pos, WorldContent.block("gravestone1_spawner_stone").defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = Host.player(pos.east(4));
        // A single tick, with the player four blocks away, is enough to raise the guardian.
        Host.tick(1);
        List<SiteGuardian> raised = near(SiteGuardian.class, pos);
        assertEquals(1, raised.size());
        assertFalse(raised.getFirst().wood);
        // A non-wood guardian from the grave is of the bound-soul entity type.
        assertSame(WorldContent.BOUND_SOUL.get(), raised.getFirst().getType());
        assertSame(player, raised.getFirst().getTarget());
        raised.getFirst().discard();
        // Five ticks after the guardian is removed, none has come back, so the grave is spent.
        Host.tick(5);
        assertTrue(near(SiteGuardian.class, pos).isEmpty());
        // The spent state is saved: a grave loaded from it stays spent.
        var saved = Host.level().getBlockEntity(pos).saveWithoutMetadata(Host.level().registryAccess());
        // Setting air and then the gravestone again gives a new block entity, and the saved data
        // is loaded into it.
        Host.level().setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        Host.level().setBlock(pos, WorldContent.block("gravestone1_spawner_stone").defaultBlockState(), Block.UPDATE_ALL);
        Host.level().getBlockEntity(pos).loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, Host.level().registryAccess(), saved));
        Host.tick(5);
        assertTrue(near(SiteGuardian.class, pos).isEmpty());
    }

    @Test
    void guardiansWaitForASurvivalPlayerAndTheConfig() {
        BlockPos pos = Host.site();
        Host.level().setBlock(pos, WorldContent.TREE_SPAWNER.get().defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = Host.player(pos.east(4));
        // A creative player does not wake the spawner.
        player.setGameMode(GameType.CREATIVE);
        Host.tick(3);
        assertTrue(near(SiteGuardian.class, pos).isEmpty());
        player.setGameMode(GameType.SURVIVAL);
        try {
            // With a survival player present, disabling graveyardGuardiansEnabled still keeps the
            // site empty.
            config("graveyardGuardiansEnabled", false);
            Host.tick(3);
            assertTrue(near(SiteGuardian.class, pos).isEmpty());
            // The config is reset while the difficulty is peaceful, so peaceful alone keeps the
            // guardian back.
            Host.SERVER.setDifficulty(Difficulty.PEACEFUL, true);
            config();
            Host.tick(3);
            assertTrue(near(SiteGuardian.class, pos).isEmpty());
        } finally { config(); Host.SERVER.setDifficulty(Difficulty.NORMAL, true); }
        // Once the player is in survival, the config is reset and the difficulty is normal, one
        // tick raises a guardian; the wood flag marks the tree spawner's kind.
        Host.tick(1);
        assertTrue(near(SiteGuardian.class, pos).getFirst().wood);
    }
}
