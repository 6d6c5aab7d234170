package camilo.treasure2you.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Grass and sand that fall like sand when nothing holds them up. */
public final class CrumblingBlock extends FallingBlock {
    /**
     * simpleCodec rebuilds the block from its properties alone, since it has no other fields.
     */
    public static final MapCodec<CrumblingBlock> CODEC = simpleCodec(CrumblingBlock::new);

    public CrumblingBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<CrumblingBlock> codec() {
        return CODEC;
    }

    /** The falling dust takes the block's map colour. */
    @Override
    public int getDustColor(BlockState state, BlockGetter level, BlockPos pos) {
        // col is the packed RGB of the map colour, so each block's dust matches its own colour.
        return state.getMapColor(level, pos).col;
    }
}
