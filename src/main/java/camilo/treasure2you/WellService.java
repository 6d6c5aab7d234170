/*
 * Lets players throw items into wishing wells. On every fifth tick of an item entity, offer looks
 * for water with at least two well blocks around and below it. A cache block item that is sealed
 * or bone-closed has its locks stripped, and convert then flood-fills the well back to plain
 * stone, followed by a visual lightning bolt and an explosion. Items in the wishable tag are
 * instead consumed by coin value, and each accepted unit rolls the loot table for the item's
 * grade. A timestamp in persistent data stops an item, its remainder and its rewards from being
 * offered again during the cooldown.
 */
package camilo.treasure2you;

import camilo.treasure2you.block.CacheBlock;
import camilo.treasure2you.catalog.TreasureGrade;
import camilo.treasure2you.item.TreasureKeyItem;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class WellService {
    public static final TagKey<Item> OFFERINGS = TagKey.create(Registries.ITEM, Treasure2You.id("wishable"));
    // Ticks before an item entity may be offered again.
    private static final long WISH_COOLDOWN = 100L;

    /**
     * Maps each plain stone block to its awakened well block. The map is rebuilt on every call, so
     * the well blocks are looked up from WorldContent when they are used.
     */
    private static Map<Block, Block> candidates() {
        return Map.of(
                Blocks.COBBLESTONE, WorldContent.block("wishing_well_cobblestone_block"),
                Blocks.MOSSY_COBBLESTONE, WorldContent.block("wishing_well_mossy_cobblestone_block"),
                Blocks.STONE_BRICKS, WorldContent.block("wishing_well_stone_bricks_block"),
                Blocks.MOSSY_STONE_BRICKS, WorldContent.block("wishing_well_mossy_stone_bricks_block"),
                Blocks.SANDSTONE, WorldContent.block("desert_wishing_well_block")
        );
    }

    /**
     * Flood-fills from start across face-adjacent blocks that are keys of the map, replaces each
     * with its mapped block, and returns how many blocks changed. It returns 0 at once if start
     * itself cannot be converted. With awaken true, stone becomes well blocks and particles are
     * shown; with false, well blocks revert to stone.
     */
    public static int convert(ServerLevel level, BlockPos start, boolean awaken) {
        Map<Block, Block> map = new HashMap<>(candidates());
        if (!awaken) {
            // Turning a well back into plain stone uses the inverted mapping.
            Map<Block, Block> dormant = new HashMap<>();
            map.forEach((vanilla, wished) -> dormant.put(wished, vanilla));
            // The generic wishing_well_block has no plain counterpart in candidates, so it is
            // added by hand and reverts to mossy cobblestone.
            dormant.put(WorldContent.block("wishing_well_block"), Blocks.MOSSY_COBBLESTONE);
            map = dormant;
        }
        if (!map.containsKey(level.getBlockState(start).getBlock())) return 0;
        Set<BlockPos> seen = new HashSet<>();
        Deque<BlockPos> pending = new ArrayDeque<>();
        pending.add(start); seen.add(start);
        int changed = 0;
        while (!pending.isEmpty()) {
            BlockPos pos = pending.removeFirst();
            // The block is re-read when the position is dequeued; if it is no longer a key, the
            // position is skipped and the fill does not spread from it.
            Block target = map.get(level.getBlockState(pos).getBlock());
            if (target == null) continue;
            level.setBlockAndUpdate(pos, target.defaultBlockState()); changed++;
            if (awaken) level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + .5, pos.getY() + .7, pos.getZ() + .5, 2, .2, .3, .2, 0.0);
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                // The fill stays within a radius of under five blocks, because distSqr is the
                // squared offset from start. An offset of (4,0,0) gives 16 and is kept, while
                // (5,0,0) gives 25 and (3,3,3) gives 27, and both are dropped. seen.add also
                // serves as the visited check, so each position is queued at most once.
                if (start.distSqr(next) < 25 && seen.add(next) && map.containsKey(level.getBlockState(next).getBlock())) pending.addLast(next);
            }
        }
        return changed;
    }

    public static List<BlockPos> wellBlocks(ServerLevel level, BlockPos center) {
        // A well is found from the water block the item sits in. The 3x2x3 box covers that layer
        // and the one below it, 18 positions in all. immutable is needed because betweenClosed
        // reuses a single mutable position.
        if (!level.getBlockState(center).is(Blocks.WATER)) return List.of();
        List<BlockPos> found = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, -1, -1), center.offset(1, 0, 1)))
            if (WorldContent.WELLS.values().stream().anyMatch(block -> level.getBlockState(pos).is(block.get()))) found.add(pos.immutable());
        // Fewer than two matching blocks counts as no well, so a single well block on its own does
        // nothing.
        return found.size() >= 2 ? found : List.of();
    }

    public static boolean offer(ItemEntity offering) {
        if (!(offering.level() instanceof ServerLevel level) || offering.getItem().isEmpty()) return false;
        // The timestamp defaults to 0, so an item that has never been offered is never on
        // cooldown.
        if (offering.getPersistentData().getLongOr("treasure2you:nextWish", 0L) > level.getGameTime()) return false;
        List<BlockPos> wells = wellBlocks(level, offering.blockPosition());
        if (wells.isEmpty()) return false;
        ItemStack stack = offering.getItem();
        TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
        if (stack.getItem() instanceof BlockItem block && block.getBlock() instanceof CacheBlock && data != null) {
            CompoundTag tag = data.copyTagWithoutId();
            // Only a locked cache can be wished open, meaning the bone flag is set or at least one
            // seal string is non-empty. An unlocked cache returns false and never reaches the coin
            // path.
            boolean locked = tag.getBooleanOr("BoneClosed", false) || tag.read("Seals", Codec.STRING.listOf()).orElse(List.of()).stream().anyMatch(seal -> !seal.isEmpty());
            if (!locked) return false;
            // Clears the seals and the bone flag, turns mimic eligibility off and marks the mimic
            // check as done. The edited copy is then stored as a new component so the stack really
            // changes.
            tag.put("Seals", new ListTag()); tag.putBoolean("BoneClosed", false); tag.putBoolean("MimicEligible", false); tag.putBoolean("MimicChecked", true);
            stack.set(DataComponents.BLOCK_ENTITY_DATA, TypedEntityData.of(Content.CACHE_ENTITY.get(), tag));
            // Only the cache path makes the well dormant, and the fill starts from the first well
            // block found.
            offering.setItem(stack); convert(level, wells.getFirst(), false);
            // The item is made invulnerable for the explosion so the unlocked cache survives it.
            // Its earlier invulnerability is restored afterwards instead of being cleared.
            boolean protection = offering.isPermanentlyInvulnerable(); offering.setPermanentlyInvulnerable(true);
            LightningBolt lightning = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (lightning != null) { lightning.snapTo(offering.position()); lightning.setVisualOnly(true); level.addFreshEntity(lightning); }
            // Power 4 with TNT interaction, centred on the first well block, so nearby blocks can
            // be destroyed.
            level.explode(offering, wells.getFirst().getX() + .5, wells.getFirst().getY(), wells.getFirst().getZ() + .5, 4, Level.ExplosionInteraction.TNT);
            offering.setPermanentlyInvulnerable(protection); offering.setDeltaMovement(0, .3, 0); offering.getPersistentData().putLong("treasure2you:nextWish", level.getGameTime() + WISH_COOLDOWN); return true;
        }
        if (!stack.is(OFFERINGS)) return false;
        TreasureGrade grade = grade(stack);
        // A copper coin costs 3 per wish, a silver coin 2, and anything else 1. With 7 copper
        // coins, accepted is 2, 6 coins are removed, 1 stays, and two loot rolls follow. With 2
        // copper coins, accepted is 0 and nothing happens.
        int coinValue = stack.is(Content.item("copper_coin")) ? 3 : stack.is(Content.item("silver_coin")) ? 2 : 1;
        int accepted = stack.getCount() / coinValue;
        if (accepted == 0) return false;
        stack.shrink(accepted * coinValue);
        // The remainder gets the cooldown so it is not consumed again at the next check five ticks
        // later.
        if (stack.isEmpty()) offering.discard(); else { offering.setItem(stack); offering.getPersistentData().putLong("treasure2you:nextWish", level.getGameTime() + WISH_COOLDOWN); }
        LootTable table = level.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, Treasure2You.id("wells/" + grade.path())));
        LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, offering.position()).create(LootContextParamSets.CHEST);
        // Each accepted unit rolls the grade's table once and drops only one stack picked at
        // random from the result; an empty roll drops nothing. Rewards spawn one block up and
        // carry the cooldown, so they are not wished away at once if they land in the water.
        for (int i = 0; i < accepted; i++) {
            ObjectArrayList<ItemStack> rewards = table.getRandomItems(params);
            if (!rewards.isEmpty()) {
                ItemStack reward = rewards.get(level.getRandom().nextInt(rewards.size()));
                ItemEntity dropped = new ItemEntity(level, offering.getX(), offering.getY() + 1, offering.getZ(), reward);
                dropped.setDefaultPickUpDelay(); dropped.getPersistentData().putLong("treasure2you:nextWish", level.getGameTime() + WISH_COOLDOWN); level.addFreshEntity(dropped);
            }
        }
        level.playSound(null, offering.blockPosition(), SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, .8F, .9F);
        level.sendParticles(ParticleTypes.WAX_ON, offering.getX(), offering.getY() + 1, offering.getZ(), 12, .35, .3, .35, 0.02); return true;
    }

    public static TreasureGrade grade(ItemStack stack) {
        // A rarity tag takes priority over a key's kind, and among the tags the first grade in
        // enum order that matches is used.
        for (TreasureGrade grade : TreasureGrade.values()) if (stack.is(TagKey.create(Registries.ITEM, Treasure2You.id("rarity/" + grade.path())))) return grade;
        // Treasure keys without a rarity tag are graded by their kind, and any other item is
        // common.
        if (stack.getItem() instanceof TreasureKeyItem key) return switch (key.kind) { case DIAMOND, EMERALD, WITHER, SKELETON -> TreasureGrade.RARE; case RUBY, SAPPHIRE, JEWELLED -> TreasureGrade.EPIC; case ONE -> TreasureGrade.MYTHICAL; default -> TreasureGrade.COMMON; };
        return TreasureGrade.COMMON;
    }

    /**
     * Runs after every entity's tick but only tries item entities, and only on every fifth tick of
     * their own tickCount.
     */
    private static void tick(EntityTickEvent.Post event) { if (event.getEntity() instanceof ItemEntity item && item.tickCount % 5 == 0) offer(item); }
    /**
     * Adds the listener to the NeoForge game bus; the mod constructor calls this once, and without
     * that call wells never react.
     */
    public static void register() { NeoForge.EVENT_BUS.addListener(WellService::tick); }
    private WellService() {}
}
