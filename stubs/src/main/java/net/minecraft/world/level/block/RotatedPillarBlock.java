// Plain stand-in for net.minecraft.world.level.block.RotatedPillarBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;
    public RotatedPillarBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(AXIS, Direction.Axis.Y)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AXIS); }
}
