/*
 * JUnit tests for caches, run in a shared server level provided by Host. They cover opening a
 * cache with a pending loot table, fitting and opening locks with keys and key rings, every tryKey
 * result, lockpick chances from the config, mining a cache with its contents, and how sealing
 * hides items from automation. Each test takes a fresh site from Host.site() and a player two
 * blocks toward lower z. The helpers place a cache by using its item on the block below and use a
 * held item on a cache, reading back the player's latest overlay message. They also collect item
 * entities dropped near a position.
 */
package camilo.treasure2you;

import static camilo.treasure2you.block.CacheBlockEntity.KeyResult.*;
import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.*;
import camilo.treasure2you.catalog.*;
import camilo.treasure2you.inventory.FlexMenu;
import java.util.List;
import java.util.Set;
import java.util.function.IntSupplier;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.Test;

class CacheJobTest {
    /**
     * One level shared by all tests; Host.site() keeps them apart.
     */
    static final ServerLevel L = Host.level();
    static final InteractionHand H = InteractionHand.MAIN_HAND;

    static ItemStack of(String id) { return new ItemStack(Content.item(id)); }
    /**
     * The item is used on the block below, so the cache lands at at; the cast yields null if no
     * block entity ended up there.
     */
    static CacheBlockEntity place(ServerPlayer p, BlockPos at, String id) { Host.hold(p, of(id)); Host.use(p, at.below()); return (CacheBlockEntity) L.getBlockEntity(at); }
    /**
     * Returns the player's latest overlay message, or an empty string when the player has none.
     */
    static String use(ServerPlayer p, BlockPos at, ItemStack held) { Host.hold(p, held); Host.use(p, at); return p.overlayMessages().isEmpty() ? "" : p.overlayMessages().getLast().getString(); }
    /**
     * Item entities within 1.5 blocks around the block at at.
     */
    static List<ItemStack> drops(BlockPos at) { return L.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(1.5)).stream().map(ItemEntity::getItem).toList(); }
    static ResourceKey<LootTable> rare() { return ResourceKey.create(Registries.LOOT_TABLE, Treasure2You.id("chests/rare")); }

    @Test
    void openingRollsThePendingTableIntoTheMenu() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity cache = place(p, at, "wood_chest");
        // A fixed seed makes the roll repeatable.
        cache.setLootTable(rare(), 5L);
        use(p, at, ItemStack.EMPTY);
        FlexMenu menu = assertInstanceOf(FlexMenu.class, p.containerMenu);
        // 27 cache slots followed by the 36 slots of the player's inventory.
        assertEquals(27 + 36, menu.slots.size());
        // Opening consumes the pending table, so it cannot roll a second time.
        assertNull(cache.getLootTable());
        // The only items the rare table is expected to roll.
        Set<Item> table = Set.of(Content.item("gold_coin"), Content.item("ruby"), Items.DIAMOND, Content.item("diamond_key"));
        List<ItemStack> rolled = menu.slots.subList(0, 27).stream().map(s -> s.getItem()).filter(s -> !s.isEmpty()).toList();
        assertFalse(rolled.isEmpty());
        rolled.forEach(s -> assertTrue(table.contains(s.getItem()), s.getItem().toString()));
        assertTrue(L.getBlockState(at).getValue(CacheBlock.OPEN));
        // A shift-clicked stack merges into a partial stack of the cache.
        cache.setItem(26, of("gold_coin").copyWithCount(2));
        // Inventory slot 9, the first slot after the hotbar, is expected to appear as menu slot
        // 27, the first player slot, which the click below targets.
        p.getInventory().setItem(9, of("gold_coin").copyWithCount(3));
        IntSupplier coins = () -> menu.slots.subList(0, 27).stream().mapToInt(s -> s.getItem().is(Content.item("gold_coin")) ? s.getItem().getCount() : 0).sum();
        int before = coins.getAsInt();
        menu.clicked(27, 0, ContainerInput.QUICK_MOVE, p);
        // All three coins must end up in the cache's 27 slots, whatever the roll put there before.
        assertEquals(before + 3, coins.getAsInt());
        p.closeContainer();
        // Closing the menu clears OPEN again.
        assertFalse(L.getBlockState(at).getValue(CacheBlock.OPEN));
    }

    @Test
    void sealedWithLocksOpenedByKeyAndKeyRing() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity cache = place(p, at, "wood_chest");
        ItemStack locks = of("gold_lock").copyWithCount(3);
        // Three uses with three gold locks leave one in the stack, so only two were fitted, which
        // the message below confirms.
        use(p, at, locks); use(p, at, locks); use(p, at, locks);
        assertEquals(1, locks.getCount());
        assertTrue(cache.sealed());
        assertEquals("Locked: Gold Lock, Gold Lock", use(p, at, ItemStack.EMPTY));
        // With the cache sealed, an empty-hand use only reports the locks and opens no menu.
        assertSame(p.inventoryMenu, p.containerMenu);
        assertEquals("This key does not fit.", use(p, at, of("iron_key")));
        assertEquals("The lock opens.", use(p, at, of("gold_key")));
        // One gold key removes one gold lock; the cache stays sealed while the second remains, and
        // the removed lock drops as an item.
        assertTrue(cache.sealed());
        assertEquals(1, drops(at).stream().filter(s -> s.is(Content.item("gold_lock"))).count());
        ItemStack ring = of("key_ring");
        // The ring holds an iron key that does not fit and a gold key that does, and it opens the
        // last lock.
        ring.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(of("iron_key"), of("gold_key"))));
        assertEquals("The lock opens.", use(p, at, ring));
        assertFalse(cache.sealed());
        List<ItemStack> onRing = ring.get(DataComponents.CONTAINER).items();
        // Neither key on the ring has taken damage from the use.
        assertEquals(List.of(0, 1), onRing.stream().map(ItemStack::getDamageValue).toList());
    }

    @Test
    void minedCacheCarriesLocksContentsAndLoot() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity cache = place(p, at, "wood_chest");
        cache.setItem(0, new ItemStack(Items.DIAMOND, 7));
        cache.addLock(LockKind.GOLD);
        cache.setLootTable(rare(), 5L);
        p.gameMode.destroyBlock(at);
        List<ItemEntity> dropped = L.getEntitiesOfClass(ItemEntity.class, new AABB(at).inflate(1.5));
        // Mining yields one stack, so the diamonds travel inside the chest item instead of
        // spilling.
        assertEquals(1, dropped.size());
        ItemStack carried = dropped.getFirst().getItem();
        // Removing the entity keeps it from being picked up or counted again later.
        dropped.getFirst().discard();
        assertTrue(carried.is(Content.item("wood_chest")));
        Host.hold(p, carried); Host.use(p, at.below());
        cache = (CacheBlockEntity) L.getBlockEntity(at);
        assertTrue(cache.sealed());
        assertEquals(List.of(LockKind.GOLD), cache.lockKinds());
        assertEquals(rare(), cache.getLootTable());
        // Slot 0 reads empty while sealed even though the diamonds came back with the item.
        assertTrue(cache.getItem(0).isEmpty());
        assertEquals(UNLOCKED, cache.tryKey(p, of("gold_key"), H, 0));
        // Unlocking rolls the pending table, clearing it, and the carried diamonds are still in
        // slot 0.
        assertNull(cache.getLootTable());
        assertTrue(cache.getItem(0).is(Items.DIAMOND) && cache.getItem(0).getCount() == 7);

        BlockPos w = at.east(4);
        place(p, w, "wither_chest");
        // Placing a wither chest also sets a top block above it; breaking that top removes both
        // blocks and drops one chest item.
        assertTrue(L.getBlockState(w.above()).is(WorldContent.WITHER_CHEST_TOP.get()));
        p.gameMode.destroyBlock(w.above());
        assertTrue(L.getBlockState(w).isAir() && L.getBlockState(w.above()).isAir());
        assertEquals(1, drops(w).stream().filter(s -> s.is(Content.item("wither_chest"))).count());
    }

    @Test
    void keyResultsForEveryBranch() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity c = place(p, at, "wood_chest");
        // A key on a cache with no locks reports NO_LOCK.
        assertEquals(NO_LOCK, c.tryKey(p, of("iron_key"), H, 0));
        c.setLocks(List.of(LockKind.GOLD));
        ItemStack wrong = of("bone_key");
        assertEquals(WRONG_KEY, c.tryKey(p, wrong, H, 0)); // a bone key only burns in ember
        // A key that does not fit still takes one point of damage.
        assertEquals(1, wrong.getDamageValue());
        c.setLocks(List.of(LockKind.GOLD, LockKind.EMBER));
        assertEquals(WRONG_KEY, c.tryKey(p, new ItemStack(Items.DIAMOND), H, 0));
        // The last argument acts as the roll: at 1.0 even a fitting gold key fails, while at 0 it
        // opens the lock below.
        assertEquals(FAILED, c.tryKey(p, of("gold_key"), H, 1.0));
        ItemStack boneKey = of("bone_key");
        assertEquals(BROKEN, c.tryKey(p, boneKey, H, 0)); // burned on the ember lock it does not fit
        assertTrue(boneKey.isEmpty());
        assertEquals(UNLOCKED, c.tryKey(p, of("gold_key"), H, 0));
        // the emptied slot 0 is saved as "" and comes back empty, keeping ember in slot 1
        assertNull(LockKind.parse(""));
        // Saves the entity with full metadata, builds a new one from that data and swaps it into
        // the level, to check how emptied lock slots survive a round trip.
        CacheBlockEntity loaded = (CacheBlockEntity) BlockEntity.loadStatic(at, c.getBlockState(), c.saveWithFullMetadata(L.registryAccess()), L.registryAccess());
        L.setBlockEntity(loaded);
        assertEquals(List.of(LockKind.EMBER), loaded.lockKinds());
        loaded.addLock(LockKind.IRON);
        // addLock fills the emptied slot 0 first, so iron comes before ember.
        assertEquals(List.of(LockKind.IRON, LockKind.EMBER), loaded.lockKinds());
        BlockPos b = at.east(3);
        CacheBlockEntity bone = place(p, b, "bone_chest");
        // A bone chest refuses a gold lock and stays unsealed.
        assertFalse(bone.addLock(LockKind.GOLD));
        assertFalse(bone.sealed());
        // On a bone chest the bone key both locks and unlocks, and the bone lock stays recorded
        // without dropping as an item.
        assertEquals(LOCKED, bone.tryKey(p, of("bone_key"), H, 0));
        assertTrue(bone.sealed());
        assertEquals(UNLOCKED, bone.tryKey(p, of("bone_key"), H, 0));
        assertFalse(bone.sealed());
        assertEquals(List.of(LockKind.BONE), bone.lockKinds());
        assertTrue(drops(b).stream().noneMatch(s -> s.is(Content.item("bone_lock"))));

        ItemStack master = of("one_key");
        p.getInventory().setItem(5, master);
        Host.tick(2);
        // Two ticks in the player's inventory are enough for the ONE key to gain Curse of
        // Vanishing at level 1.
        assertEquals(1, master.getEnchantments().getLevel(L.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.VANISHING_CURSE)));
    }

    @Test
    void lockpicksFollowTheConfigByGrade() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity c = place(p, at, "wood_chest");
        c.setLocks(List.of(LockKind.GOLD));
        // Chances depend on both key and lock grade: a pilferer's pick cannot open gold, opens
        // wood at 0.48, and a thief's pick opens gold at 0.30.
        assertEquals(0, ServerConfig.keyChance(KeyKind.PILFERERS, LockKind.GOLD));
        assertEquals(.48, ServerConfig.keyChance(KeyKind.PILFERERS, LockKind.WOOD));
        assertEquals(.30, ServerConfig.keyChance(KeyKind.THIEFS, LockKind.GOLD));
        // A roll of 0.31 lies above the 0.30 chance, so the thief's pick breaks.
        assertEquals(BROKEN, c.tryKey(p, of("thiefs_lockpick"), H, .31));
        // Finds the lockpicks.thiefsScarce value by its config path and raises it to 1.0 so that
        // even a 0.99 roll succeeds.
        var scarce = (net.neoforged.neoforge.common.ModConfigSpec.DoubleValue) ServerConfig.SPEC.values().stream().filter(v -> v.path.equals(List.of("lockpicks", "thiefsScarce"))).findFirst().orElseThrow();
        scarce.set(1.0);
        // set(null) sits in finally, so it runs even when the assertion throws.
        try { assertEquals(UNLOCKED, c.tryKey(p, of("thiefs_lockpick"), H, .99)); } finally { scarce.set(null); }
        assertFalse(c.sealed());
        assertTrue(drops(at).isEmpty()); // a picked lock is destroyed
    }

    @Test
    void sealedCacheHidesItemsFromSides() {
        BlockPos at = Host.site(); ServerPlayer p = Host.player(at.offset(0, 0, -2));
        CacheBlockEntity c = place(p, at, "wood_chest");
        c.setItem(3, new ItemStack(Items.DIAMOND, 7));
        c.addLock(LockKind.IRON);
        // Once a lock is added, slot 3 reads empty and removeItem takes nothing.
        assertTrue(c.getItem(3).isEmpty());
        assertTrue(c.removeItem(3, 1).isEmpty());
        ItemStack d = new ItemStack(Items.DIAMOND);
        for (Direction side : Direction.values()) {
            // From every side the item capability still reports 27 slots but shows slot 3 as
            // empty, and face insertion and extraction are both refused.
            var automation = Host.level().getCapability(Capabilities.Item.BLOCK, at, side);
            assertEquals(27, automation.size());
            assertEquals(0, automation.getAmountAsLong(3));
            assertFalse(c.canTakeItemThroughFace(3, d, side) || c.canPlaceItemThroughFace(0, d, side));
        }
        // Direct placement is refused too while the cache is sealed.
        assertFalse(c.canPlaceItem(0, d));
        assertEquals(UNLOCKED, c.tryKey(p, of("iron_key"), H, 0));
        // After unlocking, the capability sees all seven diamonds again and removeItem takes the
        // whole stack.
        assertEquals(7, Host.level().getCapability(Capabilities.Item.BLOCK, at, Direction.DOWN).getAmountAsLong(3));
        assertEquals(7, c.removeItem(3, 7).getCount());
    }
}
