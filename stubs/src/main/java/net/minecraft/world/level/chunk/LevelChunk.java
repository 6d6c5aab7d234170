// Plain stand-in for net.minecraft.world.level.chunk.LevelChunk; not the real API.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

// One 16x16 column: the non-air block states set in it and its block entities.
public class LevelChunk {
    private final Level level; private final Map<BlockPos, BlockState> states = new HashMap<>(); private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    LevelChunk(Level level) { this.level = level; }
    public BlockState getBlockState(BlockPos at) { return states.getOrDefault(at, Blocks.AIR.defaultBlockState()); }
    /**
     * Only stores or clears the state here and returns nothing; Minecraft's version also returns
     * the old state, updates heightmaps, drops stale block entities and runs placement hooks.
     */
    public void setBlockState(BlockPos at, BlockState state) { if (state.isAir()) states.remove(at); else states.put(at, state); }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return Collections.unmodifiableMap(blockEntities); }
    public BlockEntity getBlockEntity(BlockPos at) { return blockEntities.get(at); }
    public void setBlockEntity(BlockEntity entity) { BlockEntity old = blockEntities.put(entity.getBlockPos(), entity); if (old != null && old != entity) old.setRemoved(); }
    public void removeBlockEntity(BlockPos at) { BlockEntity old = blockEntities.remove(at); if (old != null) old.setRemoved(); }
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = level.getMinY() - 1;
        for (Map.Entry<BlockPos, BlockState> e : states.entrySet()) if (e.getKey().getX() == x && e.getKey().getZ() == z && e.getKey().getY() > top && type.isOpaque().test(e.getValue())) top = e.getKey().getY();
        return top + 1;
    }
}
