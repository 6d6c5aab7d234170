// Plain stand-in for net.minecraft.world.level.Level; not the real API.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public abstract class Level implements BlockGetter, LevelHeightAccessor {
    public enum ExplosionInteraction { TNT }
    private final boolean clientSide;
    private final RandomSource random;
    private final ChunkSource chunkSource;
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private DamageSources damageSources;

    protected Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
        this.chunkSource = this instanceof ServerLevel server ? new ServerChunkCache(server) : new ChunkSource(this);
    }
    public abstract RegistryAccess registryAccess();
    public MinecraftServer getServer() { return null; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public Difficulty getDifficulty() { return getServer() == null ? Difficulty.NORMAL : getServer().getDifficulty(); }
    public ChunkSource getChunkSource() { return chunkSource; }
    public DamageSources damageSources() { if (damageSources == null) damageSources = new DamageSources(registryAccess()); return damageSources; }
    /**
     * Every level spans y from -64 to 319, the overworld's range, whatever its dimension.
     */
    @Override public int getHeight() { return 384; }
    @Override public int getMinY() { return -64; }

    public LevelChunk getChunk(int x, int z) { return chunkSource.getChunk(x, z); }
    private LevelChunk chunkAt(BlockPos pos) { return chunkSource.getChunkNow(pos.getX() >> 4, pos.getZ() >> 4); }
    public boolean hasChunkAt(BlockPos pos) { return chunkAt(pos) != null; }
    /**
     * An unloaded chunk reads as air here, and getBlockEntity gives null for it, where the game
     * loads the chunk first.
     */
    @Override public BlockState getBlockState(BlockPos pos) { LevelChunk chunk = chunkAt(pos); return chunk == null ? Blocks.AIR.defaultBlockState() : chunk.getBlockState(pos); }
    public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> capability, BlockPos pos, C context) { BlockEntity entity = getBlockEntity(pos); return entity == null ? null : capability.find(entity, context); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { LevelChunk chunk = chunkAt(pos); return chunk == null ? null : chunk.getBlockEntity(pos); }
    public int getHeight(Heightmap.Types type, int x, int z) { LevelChunk chunk = chunkSource.getChunkNow(x >> 4, z >> 4); return chunk == null ? getMinY() : chunk.getHeight(type, x, z); }
    // Nothing generates terrain here: the whole level is plains.
    public Holder<Biome> getBiome(BlockPos pos) { return registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(Biomes.PLAINS); }

    /**
     * The flags are ignored: unlike the game, no neighbour or shape updates are sent and nothing
     * reaches clients, apart from the old state's own affectNeighborsAfterRemoval.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinY() || pos.getY() >= getMinY() + getHeight()) return false;
        pos = pos.immutable();
        LevelChunk chunk = getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        BlockState old = chunk.getBlockState(pos);
        if (old == state) return false;
        chunk.setBlockState(pos, state);
        boolean sameBlock = old.getBlock() == state.getBlock();
        BlockEntity replaced = chunk.getBlockEntity(pos);
        if (!sameBlock && replaced != null && !isClientSide()) replaced.preRemoveSideEffects(pos, old);
        if (!sameBlock || !(state.getBlock() instanceof EntityBlock)) chunk.removeBlockEntity(pos);
        if (!sameBlock && this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, false);
        state.onPlace(this, pos, old, false);
        // onPlace may already have replaced this block; only the state still standing gets an entity.
        if (getBlockState(pos) == state && state.getBlock() instanceof EntityBlock block) {
            BlockEntity existing = chunk.getBlockEntity(pos);
            if (existing != null) existing.setBlockState(state);
            else { BlockEntity created = block.newBlockEntity(pos, state); if (created != null) { created.setLevel(this); chunk.setBlockEntity(created); } }
        }
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    /**
     * Any fluid leaves a water source, where the game places the fluid's own block, so lava is
     * replaced by water.
     */
    public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, getFluidState(pos).isEmpty() ? Blocks.AIR.defaultBlockState() : Blocks.WATER.defaultBlockState(), 3); }
    public void setBlockEntity(BlockEntity entity) { entity.setLevel(this); entity.clearRemoved(); getChunk(entity.getBlockPos().getX() >> 4, entity.getBlockPos().getZ() >> 4).setBlockEntity(entity); }
    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {}

    public List<? extends Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.stream().anyMatch(e -> e == entity || !e.isRemoved() && e.getUUID().equals(entity.getUUID()))) return false;
        entities.add(entity); return true;
    }
    // The nearest non-spectator player within distance (any distance when negative).
    public Player getNearestPlayer(Entity from, double distance) {
        Player best = null; double bestSqr = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : players()) { if (player.isSpectator() || player.isRemoved()) continue; double d = player.distanceToSqr(from.getX(), from.getY(), from.getZ()); if (d < bestSqr) { bestSqr = d; best = player; } }
        return best;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }
    public boolean noCollision(Entity entity, AABB box) { return noCollision(entity, box, null); }
    // Clear when no solid block (but those the box inside already overlaps) and no hard-colliding entity overlaps the box.
    public boolean noCollision(Entity entity, AABB box, AABB inside) {
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    // Each solid block counts as a full cube here, where the game uses the block's
                    // collision shape, and the world border is not checked.
                    if (getBlockState(pos).isSolid() && new AABB(pos).intersects(box) && (inside == null || !new AABB(pos).intersects(inside))) return false;
                }
        for (Entity other : entities) if (other != entity && !other.isRemoved() && other.canBeCollidedWith(entity) && other.getBoundingBox().intersects(box)) return false;
        return true;
    }

    // Effects that only players would see or hear.
    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {}
    /**
     * Unlike the game, nothing explodes: no block or entity is touched.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}

    // One game tick: block-entity tickers, then entities each followed by EntityTickEvent.Post.
    public void tick() {
        gameTime++;
        for (LevelChunk chunk : chunkSource.getLoadedChunks()) for (BlockEntity entity : List.copyOf(chunk.getBlockEntities().values())) tickBlockEntity(entity);
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.tick();
            // Only the Post event is sent; NeoForge also posts EntityTickEvent.Pre before each
            // entity's tick.
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        entities.removeIf(Entity::isRemoved);
    }
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T entity) {
        if (entity.isRemoved() || getBlockEntity(entity.getBlockPos()) != entity || !(entity.getBlockState().getBlock() instanceof EntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, entity.getBlockState(), (BlockEntityType<T>) entity.getType());
        if (ticker != null) ticker.tick(this, entity.getBlockPos(), entity.getBlockState(), entity);
    }
}
