// Plain stand-in for net.minecraft.world.level.block.GrowingPlantBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBlock extends Block {
    /**
     * Drops all but properties; the game keeps them.
     */
    protected GrowingPlantBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(properties); }
    protected abstract GrowingPlantHeadBlock getHeadBlock();
}
