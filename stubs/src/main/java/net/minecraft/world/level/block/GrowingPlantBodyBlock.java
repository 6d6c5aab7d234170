// Plain stand-in for net.minecraft.world.level.block.GrowingPlantBodyBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBodyBlock extends GrowingPlantBlock {
    protected GrowingPlantBodyBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(properties, growthDirection, shape, scheduleFluidTicks); }
}
