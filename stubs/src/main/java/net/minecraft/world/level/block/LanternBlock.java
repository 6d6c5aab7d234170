// Plain stand-in for net.minecraft.world.level.block.LanternBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING, WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public LanternBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(HANGING, false).setValue(WATERLOGGED, false)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING, WATERLOGGED); }
    // A lantern needs a solid block on the side it hangs from or stands on.
    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos support = state.getValue(HANGING) ? pos.above() : pos.below();
        return level.getBlockState(support).isSolid();
    }
}
