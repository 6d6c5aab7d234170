// Plain stand-in for net.minecraft.world.level.WorldGenLevel; not the real API.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface WorldGenLevel extends BlockGetter {
    int getHeight(Heightmap.Types type, int x, int z);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    BlockEntity getBlockEntity(BlockPos pos);
}
