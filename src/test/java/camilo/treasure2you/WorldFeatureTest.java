/*
 * Checks the mod's buried_cache feature and the treasure maps in caches. bury() lays a stone
 * column, places the registered feature at a new site and returns the cache five blocks down.
 * openForMap() unseals a cache with the master key and reports whether a map is in a slot,
 * dropped, or missing. config() sets ModConfigSpec values and returns the old pairs, so a finally
 * block can put them back. knownStart() records a structure start beside a cache in the level's
 * structureStarts, which each test clears again.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.CacheBlockEntity;
import camilo.treasure2you.catalog.KeyKind;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.Test;

class WorldFeatureTest {
    /** The registered feature placed as the host does at a fresh site's surface, stone ten deep. */
    private static CacheBlockEntity bury() {
        BlockPos site = Host.site();
        // Fills a five-by-five column with stone, from ten blocks down to two blocks below the
        // site.
        for (BlockPos p : BlockPos.betweenClosed(site.offset(-2, -10, -2), site.offset(2, -2, 2))) Host.level().setBlock(p, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // Builds the feature through its codec from an empty JSON object, then places it at the
        // site with no chunk generator.
        var feature = (Feature) BuiltInRegistries.FEATURE.getValue(Treasure2You.id("buried_cache")).codec().parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow();
        assertTrue(feature.place(new FeaturePlaceContext<>(Host.level(), null, Host.level().getRandom(), site, new NoneFeatureConfiguration())));
        return (CacheBlockEntity) Host.level().getBlockEntity(site.below(5));
    }

    /** Opens with the master key; the map's slot, -2 if dropped, else -1. */
    private static int openForMap(CacheBlockEntity cache) {
        // Standing five blocks above the cache, the player holds the master key and uses it on the
        // cache.
        var player = Host.player(cache.getBlockPos().above(5));
        Host.hold(player, new ItemStack(Content.KEYS.get(KeyKind.ONE).get()));
        Host.use(player, cache.getBlockPos());
        assertFalse(cache.sealed());
        // A filled map lying within two blocks of the cache counts as dropped.
        boolean dropped = !Host.level().getEntitiesOfClass(ItemEntity.class, new AABB(cache.getBlockPos()).inflate(2), e -> e.getItem().is(Items.FILLED_MAP)).isEmpty();
        // Returns the first slot holding a filled map; with no such slot, a full cache that
        // dropped its map gives -2, and no map at all gives -1.
        return IntStream.range(0, cache.getContainerSize()).filter(i -> cache.getItem(i).is(Items.FILLED_MAP)).findFirst().orElse(dropped ? -2 : -1);
    }

    /** Sets config pairs (default: maps always, no mimic or wager); returns the pairs restoring them. */
    private static Object[] config(Object... pairs) {
        // With no arguments the defaults are used: a map every time, and no mimic or wager rolls
        // that could replace the cache.
        if (pairs.length == 0) pairs = new Object[] {ServerConfig.MAP_CHANCE, 1.0, ServerConfig.MAPS_ENABLED, true, ServerConfig.MIMICS_ENABLED, false, ServerConfig.WAGERS_ENABLED, false};
        Object[] old = pairs.clone();
        // The clone keeps the keys at even positions, and each value is overwritten with the
        // current setting before the new one is set, so config(MAPS_ENABLED, false) returns
        // {MAPS_ENABLED, the old value}.
        for (int i = 0; i < pairs.length; i += 2) { old[i + 1] = ((ModConfigSpec.ConfigValue) pairs[i]).get(); ((ModConfigSpec.ConfigValue) pairs[i]).set(pairs[i + 1]); }
        return old;
    }

    /** A grounded structure decoded and registered once; the level knows a start of it beside the cache. */
    private static void knownStart(CacheBlockEntity cache) {
        var structure = WorldContent.GROUNDED_STRUCTURE.get().codec().codec().parse(JsonOps.INSTANCE, new JsonObject()).getOrThrow();
        var registry = Host.level().registryAccess().lookupOrThrow(Registries.STRUCTURE);
        var key = ResourceKey.create(Registries.STRUCTURE, Treasure2You.id("dungeon"));
        // The structure is registered only the first time; later calls find it under the same key.
        // Its start is placed 40 blocks east and 5 blocks up from the cache.
        Host.level().structureStarts.put(cache.getBlockPos().offset(40, 5, 0), registry.get(key).orElseGet(() -> registry.registerForHolder(key, structure)));
    }

    @Test
    void featureBuriesSealedCacheUnderCover() {
        CacheBlockEntity cache = bury();
        assertTrue(cache.sealed());
        // All four blocks between the cache and the surface are solid.
        for (int i = 1; i <= 4; i++) assertTrue(Host.level().getBlockState(cache.getBlockPos().above(i)).isSolid());
        var saved = cache.saveWithoutMetadata(Host.level().registryAccess());
        // The saved data names a loot table under the chests path and marks the cache as eligible
        // for mimics and maps.
        assertTrue(saved.getStringOr("LootTable", "").startsWith("avarune:chests/") && saved.getBooleanOr("MimicEligible", false) && saved.getBooleanOr("MapEligible", false));
    }

    @Test
    void openedCacheGetsMapOfKnownStructureOnly() {
        CacheBlockEntity near = bury(), far = bury();
        Object[] old = config();
        knownStart(near);
        try {
            int map = openForMap(near);
            assertTrue(map >= 0);
            // Every slot before the map is filled, so the map did not take an earlier empty slot.
            for (int i = 0; i < map; i++) assertFalse(near.getItem(i).isEmpty());
            Host.level().structureStarts.clear();
            // With no known structure starts, the far cache gets no map but still holds its loot.
            assertEquals(-1, openForMap(far));
            assertTrue(IntStream.range(0, far.getContainerSize()).anyMatch(i -> !far.getItem(i).isEmpty()));
        } finally { config(old); Host.level().structureStarts.clear(); }
    }

    @Test
    void fullCacheDropsMapAndDisabledMapsGiveNone() {
        CacheBlockEntity full = bury(), disabled = bury();
        Object[] old = config();
        knownStart(full);
        try {
            // With every slot filled, the map has nowhere to go and is dropped beside the cache.
            for (int i = 0; i < full.getContainerSize(); i++) full.setItem(i, new ItemStack(Items.DIAMOND));
            assertEquals(-2, openForMap(full));
            config(ServerConfig.MAPS_ENABLED, false);
            assertEquals(-1, openForMap(disabled));
        } finally { config(old); Host.level().structureStarts.clear(); }
    }
}
