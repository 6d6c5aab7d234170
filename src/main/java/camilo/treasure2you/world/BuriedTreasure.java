package camilo.treasure2you.world;

import camilo.treasure2you.Content;
import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.catalog.TreasureGrade;

import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The buried_cache feature: a sealed wooden cache five blocks under the ground, holding a pending
 * chest loot table of a rolled grade behind one lock of that grade.
 */
public final class BuriedTreasure extends Feature<NoneFeatureConfiguration> {
    public static final MapCodec<BuriedTreasure> CODEC = MapCodec.unit(BuriedTreasure::new);
    /** Solid blocks that must lie over the cache. */
    private static final int COVER = 4;

    public BuriedTreasure() { super(NoneFeatureConfiguration.CODEC); }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        BlockPos origin = context.origin();
        int surface = context.level().getHeight(Heightmap.Types.OCEAN_FLOOR, origin.getX(), origin.getZ());
        // Worked numbers: with the first open cell at y 64, the cache goes to y 59, and cells 59
        // to 63 must all be solid.
        return bury(context.level(), new BlockPos(origin.getX(), surface, origin.getZ()), context.random()) != null;
    }

    /**
     * Buries a cache below surface, the first open cell over the ground, and returns where it
     * went; null, with nothing changed, when the spot or its cover is not solid.
     */
    public static BlockPos bury(WorldGenLevel level, BlockPos surface, RandomSource random) {
        BlockPos pos = surface.below(COVER + 1);
        // The check covers the cache cell itself and the four cells above it, i from 0 to 4. It
        // returns before any block is set.
        for (int i = 0; i <= COVER; i++) if (!level.getBlockState(pos.above(i)).isSolid()) return null;
        // Each step up a grade is a one in three chance, so common caches are the rule and rare
        // ones the exception; epic and mythical grades are left to structures, and the bone lock
        // to the bone chest.
        int grade = 0;
        while (grade < TreasureGrade.RARE.ordinal() && random.nextInt(3) == 0) grade++;
        // This relies on TreasureGrade ordinals running up from common. Reaching the grade n steps
        // up has a chance of (1/3)^n, so 1/9 for two steps.
        TreasureGrade rolled = TreasureGrade.values()[grade];
        List<LockKind> locks = Arrays.stream(LockKind.values()).filter(lock -> lock.grade == rolled && lock != LockKind.BONE).toList();
        // When no lock other than BONE has the rolled grade, the cache falls back to a WOOD lock.
        LockKind lock = locks.isEmpty() ? LockKind.WOOD : locks.get(random.nextInt(locks.size()));
        // The state is sealed up front: during generation the block entity has no level yet, so
        // setLocks cannot update the state itself.
        level.setBlock(pos, Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState()
                .setValue(CacheBlock.SEALED, true), Block.UPDATE_CLIENTS);
        if (!(level.getBlockEntity(pos) instanceof CacheBlockEntity cache)) return null;
        // The loot seed comes from the feature's random, so the same world seed rolls the same
        // contents.
        cache.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, Treasure2You.id("chests/" + rolled.path())),
                random.nextLong());
        cache.setLocks(List.of(lock));
        cache.setMimicEligible(true);
        cache.setMapEligible(true);
        return pos;
    }
}
