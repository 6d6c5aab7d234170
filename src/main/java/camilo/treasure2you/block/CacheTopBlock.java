/*
 * Two blocks stay in step through this one. CacheBlock.onPlace calls fromBase to rebuild the top
 * whenever the base changes state, so the top has no block entity or stored data of its own. A use
 * on the top reaches the cache only while a CacheBlock sits directly below. Breaking the top runs
 * the base's own break logic before the base is removed.
 */
package camilo.treasure2you.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

/** Upper half of a two-block cache; it only mirrors the base below and passes use down to it. */
public final class CacheTopBlock extends Block {
    public CacheTopBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(CacheBlock.FACING, Direction.NORTH).setValue(CacheBlock.OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // There is no SEALED here, so fromBase copies only these two properties from the base.
        builder.add(CacheBlock.FACING, CacheBlock.OPEN);
    }

    /** The top matching a base state: same facing, same lid. */
    public BlockState fromBase(BlockState base) {
        // The base must carry FACING and OPEN; getValue throws for a state that lacks either.
        return defaultBlockState().setValue(CacheBlock.FACING, base.getValue(CacheBlock.FACING)).setValue(CacheBlock.OPEN, base.getValue(CacheBlock.OPEN));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return use(level, pos, player, ItemStack.EMPTY, InteractionHand.MAIN_HAND);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        return use(level, pos, player, stack, hand);
    }

    private static InteractionResult use(Level level, BlockPos pos, Player player, ItemStack stack, InteractionHand hand) {
        // An orphaned top with no cache below returns PASS, so the click is not consumed;
        // otherwise CacheBlock.use answers SUCCESS.
        return level.getBlockState(pos.below()).getBlock() instanceof CacheBlock ? CacheBlock.use(level, pos.below(), player, stack, hand) : InteractionResult.PASS;
    }

    /** Breaking the top breaks the whole cache, which then drops as from its base. */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        BlockState base = level.getBlockState(pos.below());
        if (base.getBlock() instanceof CacheBlock cache) {
            // The base's playerWillDestroy runs first so its carried item drops and its block
            // entity is emptied before removeBlock deletes it.
            cache.playerWillDestroy(level, pos.below(), base, player);
            level.removeBlock(pos.below(), false);
        }
        return super.playerWillDestroy(level, pos, state, player);
    }
}
