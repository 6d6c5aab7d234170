/*
 * Checks that the old treasure2you ids for items, loot tables, the cache block entity and the
 * creative tab still lead to the current objects. It also checks that a server config file written
 * before a start is in force afterwards, with out-of-range values refused, and that the creative
 * tab lists the mod's items in registry order. The config test restarts the shared server on a
 * second run directory and then restarts it back on Host.RUN with its usual seed.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.*;
import camilo.treasure2you.catalog.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import org.junit.jupiter.api.Test;

class LegacyConfigTabTest {
    static final ServerLevel L = Host.level();
    static Identifier old(String path) { return Identifier.parse("treasure2you:" + path); }
    static ItemStack of(String id) { return new ItemStack(Content.item(id)); }
    static LootTable table(Identifier id) { return Host.SERVER.reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id)); }

    @Test
    void oldIdsResolveToTheNewObjects() throws Exception {
        assertSame(Content.item("iron_key"), BuiltInRegistries.ITEM.getValue(old("iron_key")));
        // The old id resolves to the item but is not itself a registry key.
        assertFalse(BuiltInRegistries.ITEM.keySet().contains(old("iron_key")));
        assertNotSame(LootTable.EMPTY, table(Treasure2You.id("chests/rare")));
        assertSame(table(Treasure2You.id("chests/rare")), table(old("chests/rare")));

        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        L.setBlock(at, Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState(), Block.UPDATE_ALL);
        CacheBlockEntity saved = (CacheBlockEntity) L.getBlockEntity(at);
        saved.setItem(4, new ItemStack(Items.DIAMOND, 7));
        saved.setLocks(List.of(LockKind.WOOD, LockKind.GOLD));
        var tag = saved.saveWithFullMetadata(L.registryAccess());
        // The saved tag is given the old block entity id before loading, so the type, stored items
        // and locks are read through that alias.
        tag.putString("id", "treasure2you:treasure_cache");
        L.removeBlock(at, false);
        L.setBlock(at, saved.getBlockState(), Block.UPDATE_ALL);
        CacheBlockEntity cache = (CacheBlockEntity) BlockEntity.loadStatic(at, L.getBlockState(at), tag, L.registryAccess());
        L.setBlockEntity(cache);
        assertTrue(cache.sealed());
        assertEquals(List.of(LockKind.WOOD, LockKind.GOLD), cache.lockKinds());
        // Two skeleton-key tries, both with a final argument of 0, must leave the seven diamonds
        // in slot 4.
        cache.tryKey(p, of("skeleton_key"), InteractionHand.MAIN_HAND, 0);
        cache.tryKey(p, of("skeleton_key"), InteractionHand.MAIN_HAND, 0);
        assertEquals(7, cache.getItem(4).getCount());

        // Takes the first loaded pack whose server data has the treasure2you namespace. That pack
        // holds the rare chest table only under the old id.
        PackResources pack = Host.LOADED.packSources().stream().<PackResources>mapMulti((s, out) -> s.loadPacks(k -> k.open().forEach(out))).filter(r -> r.getNamespaces(PackType.SERVER_DATA).contains("treasure2you")).findFirst().orElseThrow();
        try (var in = pack.getResource(PackType.SERVER_DATA, old("loot_table/chests/rare.json")).get()) { assertTrue(new String(in.readAllBytes()).contains("avarune:diamond_key")); }
        assertNotNull(pack.getRootResource("pack.mcmeta"));
        assertNull(pack.getResource(PackType.SERVER_DATA, Treasure2You.id("loot_table/chests/rare.json")));
    }

    @Test
    void serverConfigFileIsInForceAfterTheStart() throws Exception {
        Path run = Path.of("target/test-run-config");
        Files.createDirectories(run.resolve("serverconfig"));
        // Keys do not break, mimic chance is 0, iron keys get 9 uses, and a map chance of 2.5 lies
        // outside its range.
        Files.writeString(run.resolve("serverconfig/treasure2you-server.toml"), "keyBreaks = false\nmimicChance = 0.0\nmapChance = 2.5\n[keys]\niron_keyUses = 9\n");
        try {
            net.minecraft.server.Main.startServer(Host.LOADED, run, 7L, MinecraftServer::new);
            assertFalse(ServerConfig.KEY_BREAKS.get());
            assertEquals(0.0, ServerConfig.MIMIC_CHANCE.get());
            assertEquals(9, ServerConfig.keyUses(KeyKind.IRON));
            assertEquals(0.2, ServerConfig.MAP_CHANCE.get()); // out of range: refused, default kept

            BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
            L.setBlock(at, Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState(), Block.UPDATE_ALL);
            CacheBlockEntity cache = (CacheBlockEntity) L.getBlockEntity(at);
            cache.setLocks(List.of(LockKind.WOOD));
            ItemStack wood = of("wood_key");
            // With key breaking off, a failed try costs the wood key one use.
            assertEquals(CacheBlockEntity.KeyResult.FAILED, cache.tryKey(p, wood, InteractionHand.MAIN_HAND, 1.0));
            assertEquals(1, wood.getDamageValue());
            ItemStack iron = of("iron_key");
            p.getInventory().setItem(3, iron);
            // After one tick the iron key in the inventory takes the configured 9 as its max
            // damage.
            Host.tick(1);
            assertEquals(9, iron.getMaxDamage());
        } finally {
            // Restarting on the usual run directory puts the defaults back, so iron keys have 15
            // uses again and keys break again for later tests.
            net.minecraft.server.Main.startServer(Host.LOADED, Host.RUN, 42L, MinecraftServer::new);
        }
        assertTrue(ServerConfig.KEY_BREAKS.get());
        assertEquals(15, ServerConfig.keyUses(KeyKind.IRON));
    }

    @Test
    void creativeTabListsEveryItemInOrder() {
        CreativeModeTab tab = Content.TAB.get();
        List<Item> shown = new ArrayList<>();
        // The tab's generator output has to match the registry order of every mod item.
        tab.generator().accept(new CreativeModeTab.ItemDisplayParameters(), item -> shown.add(item.asItem()));
        List<Item> registered = BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace().equals(Treasure2You.ID)).toList();
        assertEquals(registered, shown);
        assertSame(tab, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(old("exploration")));
    }
}
