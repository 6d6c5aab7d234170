// Plain stand-in for net.minecraft.world.level.block.GrowingPlantHeadBlock; not the real API.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_25;
    private final double growPerTickProbability;
    protected GrowingPlantHeadBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks, double growPerTickProbability) {
        super(properties, growthDirection, shape, scheduleFluidTicks); this.growPerTickProbability = growPerTickProbability;
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }
    @Override protected abstract MapCodec<? extends GrowingPlantHeadBlock> codec();
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    protected abstract int getBlocksToGrowWhenBonemealed(RandomSource random);
    protected abstract boolean canGrowInto(BlockState state);
    protected abstract Block getBodyBlock();
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
}
