// Plain stand-in for net.minecraft.world.level.block.FallingBlock; not the real API.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

// Falling is physics; the stand-in block stays where it is placed.
public abstract class FallingBlock extends Block {
    public FallingBlock(Properties properties) { super(properties); }
    @Override protected abstract MapCodec<? extends FallingBlock> codec();
    public int getDustColor(BlockState state, BlockGetter level, BlockPos pos) { return 0; }
}
