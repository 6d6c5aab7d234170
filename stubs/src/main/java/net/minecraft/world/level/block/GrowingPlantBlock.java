// Plain stand-in for net.minecraft.world.level.block.GrowingPlantBlock; not the real API.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction growthDirection; protected final boolean scheduleFluidTicks; protected final VoxelShape shape;
    protected GrowingPlantBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(properties); this.growthDirection = growthDirection; this.shape = shape; this.scheduleFluidTicks = scheduleFluidTicks; }
    @Override protected abstract MapCodec<? extends GrowingPlantBlock> codec();
    protected abstract GrowingPlantHeadBlock getHeadBlock();
    @Override protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return shape; }
}
