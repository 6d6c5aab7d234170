/*
 * Tests the wishing well through the Host harness. well() builds a three-by-three ring around one
 * water block and wakes it with a clover, and toss() drops stacks into the water. The tests then
 * tick and count reward items in the block above the water, or inspect what is left of the tossed
 * stacks. The cases cover coin wishes, unsealing a dropped cache (after which the well returns to
 * plain blocks), keys graded by kind, and refused offerings. Two further cases are a clover used
 * where there is no ring, and a wish cooldown.
 */
package camilo.treasure2you;

import static org.junit.jupiter.api.Assertions.*;

import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.KeyKind;
import camilo.treasure2you.catalog.LockKind;
import camilo.treasure2you.wager.WagerContent;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class WishingWellTest {
    /** A 3x3 ring of the block around a water block at pos, awakened by the player's clover. */
    private static ServerPlayer well(BlockPos pos, Block ring) {
        // The centre block is water and the other eight are the ring block.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) Host.level().setBlock(pos.offset(x, 0, z), (x == 0 && z == 0 ? Blocks.WATER : ring).defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer player = Host.player(pos.east(3));
        // The clover is used on the ring block just east of the water, with the player standing
        // outside the ring.
        Host.hold(player, new ItemStack(Content.item("clover")));
        Host.use(player, pos.east());
        return player;
    }

    private static ItemEntity toss(BlockPos pos, ItemStack stack) {
        // The stack appears at the centre of the water block, 0.2 above its floor, so it sits
        // inside the well.
        ItemEntity item = new ItemEntity(Host.level(), pos.getX() + .5, pos.getY() + .2, pos.getZ() + .5, stack);
        Host.level().addFreshEntity(item);
        return item;
    }

    private static List<ItemEntity> rewards(BlockPos pos) {
        // Only items inside the block above the water are counted, so tossed stacks resting low in
        // the water are not counted as rewards.
        return Host.level().getEntitiesOfClass(ItemEntity.class, new AABB(pos.above()));
    }

    @Test
    void cloverWakesAWellThatGrantsWishes() {
        BlockPos pos = Host.site();
        ServerPlayer player = well(pos, Blocks.MOSSY_COBBLESTONE);
        // Waking the well uses up the held clover.
        assertTrue(player.getMainHandItem().isEmpty());
        // Every ring block becomes the well block that matches its material, here mossy
        // cobblestone.
        for (BlockPos at : BlockPos.betweenClosed(pos.offset(-1, 0, -1), pos.offset(1, 0, 1)))
            if (!at.equals(pos)) assertSame(WorldContent.block("wishing_well_mossy_cobblestone_block"), Host.level().getBlockState(at).getBlock());
        ItemEntity coins = toss(pos, new ItemStack(Content.item("copper_coin"), 7));
        Host.tick(5);
        // Seven copper coins give two rewards and leave one coin, so six coins were taken.
        assertEquals(2, rewards(pos).size());
        assertFalse(coins.isRemoved());
        assertEquals(1, coins.getItem().getCount());
    }

    @Test
    void sealedCacheIsUnsealedAndTheWellSleeps() {
        BlockPos pos = Host.site(), chest = pos.offset(0, 0, 4);
        ServerPlayer player = well(pos, Blocks.COBBLESTONE);
        Host.level().setBlock(chest, Content.CACHES.get(CacheKind.WOOD_CHEST).get().defaultBlockState(), Block.UPDATE_ALL);
        // Using the iron lock on the chest seals it, and breaking it drops the cache as an item
        // with its block data.
        Host.hold(player, new ItemStack(Content.lockItem(LockKind.IRON)));
        Host.use(player, chest);
        player.gameMode.destroyBlock(chest);
        ItemEntity cache = Host.level().getEntitiesOfClass(ItemEntity.class, new AABB(chest)).getFirst();
        // The seals are read back as a list of strings, with the iron lock's entry first.
        assertEquals(List.of("iron", ""), data(cache).read("Seals", Codec.STRING.listOf()).orElseThrow());
        // Moving the dropped cache into the water offers it to the well.
        cache.setPos(pos.getX() + .5, pos.getY() + .2, pos.getZ() + .5);
        Host.tick(5);
        // The well keeps the cache item in the world, clears its seals and marks it MimicChecked,
        // then turns its ring back to plain cobblestone.
        assertFalse(cache.isRemoved());
        CompoundTag tag = data(cache);
        assertTrue(tag.getListOrEmpty("Seals").isEmpty());
        assertTrue(tag.getBooleanOr("MimicChecked", false));
        assertSame(Blocks.COBBLESTONE, Host.level().getBlockState(pos.east()).getBlock());
        // Placed again, the cache is open.
        Host.hold(player, cache.getItem());
        // Using the item on the block below the chest's old spot places it there again, and the
        // placed cache is not sealed.
        Host.use(player, chest.below());
        assertFalse(Host.level().getBlockState(chest).getValue(CacheBlock.SEALED));
    }

    // Keys carry no rarity tag: the master key wishes from the mythical table, a ruby key from the epic one.
    @Test
    void keysAreGradedByKind() {
        BlockPos pos = Host.site();
        well(pos, Blocks.COBBLESTONE);
        // One master key and one ruby key give two rewards, one from each table named in the
        // comment above.
        toss(pos, new ItemStack(Content.KEYS.get(KeyKind.ONE).get()));
        toss(pos, new ItemStack(Content.KEYS.get(KeyKind.RUBY).get()));
        Host.tick(5);
        List<Item> got = rewards(pos).stream().map(e -> e.getItem().getItem()).toList();
        assertEquals(2, got.size());
        assertEquals(1, got.stream().filter(i -> i == WagerContent.SEEKER.get() || i == WagerContent.WARD.get()).count());
        assertEquals(1, got.stream().filter(i -> i == Content.item("black_pearl") || i == Items.DIAMOND).count());
    }

    private static CompoundTag data(ItemEntity item) {
        // Copies the block-entity data stored on the dropped cache item, without its id.
        return item.getItem().get(DataComponents.BLOCK_ENTITY_DATA).copyTagWithoutId();
    }

    @Test
    void wellsRefuseWhatTheyMust() {
        BlockPos pos = Host.site();
        ServerPlayer player = Host.player(pos.east(3));
        Host.hold(player, new ItemStack(Content.item("clover"), 2));
        Host.level().setBlock(pos.offset(0, 0, -4), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        // A clover used on grass with no ring does nothing, and both clovers stay in the hand.
        Host.use(player, pos.offset(0, 0, -4));
        assertEquals(2, player.getMainHandItem().getCount());
        well(pos, Blocks.STONE_BRICKS);
        ItemEntity copper = toss(pos, new ItemStack(Content.item("copper_coin"), 2)), iron = toss(pos, new ItemStack(Items.IRON_INGOT, 5)),
                gold = toss(pos, new ItemStack(Content.item("gold_coin")));
        Host.tick(5);
        // The gold coin is used up and gives the one reward, while two copper coins and the iron
        // ingots are left as they were.
        assertEquals(1, rewards(pos).size());
        assertTrue(gold.isRemoved());
        assertEquals(2, copper.getItem().getCount());
        assertEquals(5, iron.getItem().getCount());
        // Two more coins make a wish; two more after it wait out the cooldown.
        copper.getItem().grow(2);
        Host.tick(5);
        assertEquals(2, rewards(pos).size());
        // The final count of 3 means one coin was left after the second wish, so that wish took 3
        // of 4 coins; the next 2 coins plus that 1 stay untouched for 50 ticks.
        copper.getItem().grow(2);
        Host.tick(50);
        assertEquals(3, copper.getItem().getCount());
    }
}
