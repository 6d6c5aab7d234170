// Plain stand-in for net.minecraft.world.level.LevelAccessor; not the real API.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    boolean removeBlock(BlockPos pos, boolean moving);
    boolean addFreshEntity(Entity entity);
    RandomSource getRandom();
    MinecraftServer getServer();
}
