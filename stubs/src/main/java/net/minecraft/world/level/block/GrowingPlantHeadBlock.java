// Plain stand-in for net.minecraft.world.level.block.GrowingPlantHeadBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    /**
     * The grow chance is dropped here; the game stores it for random ticks.
     */
    protected GrowingPlantHeadBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks, double growPerTickProbability) { super(properties, growthDirection, shape, scheduleFluidTicks); }
    protected abstract int getBlocksToGrowWhenBonemealed(RandomSource random);
    protected abstract boolean canGrowInto(BlockState state);
    protected abstract Block getBodyBlock();
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
}
