package camilo.treasure2you.block;

import camilo.treasure2you.WorldContent;
import camilo.treasure2you.catalog.CacheKind;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A treasure cache of one kind. SEALED mirrors whether any lock is set and OPEN whether anyone is
 * looking inside; the block entity keeps both up to date.
 */
public final class CacheBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty SEALED = BooleanProperty.create("sealed");
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public final CacheKind kind;

    public CacheBlock(CacheKind kind, Properties properties) {
        super(properties);
        this.kind = kind;
        // Placement changes only FACING; setPlacedBy then lets the block entity correct SEALED,
        // and OPEN starts closed.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(SEALED, false).setValue(OPEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, SEALED, OPEN);
    }

    /** Faces the placer; a wither chest also needs room for its top. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Returning null cancels placement, so a wither chest is never placed under a block its
        // top could not replace.
        if (kind == CacheKind.WITHER_CHEST && !context.getLevel().getBlockState(context.getClickedPos().above()).canBeReplaced(context)) return null;
        // getOpposite turns the front toward the placer: a player looking north places a chest
        // facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CacheBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // An empty hand takes the same path as an item, with an empty stack in the main hand.
        return use(level, pos, player, ItemStack.EMPTY, InteractionHand.MAIN_HAND);
    }

    /** A placed cache item brings its locks in its block entity data; SEALED follows them. */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (level.getBlockEntity(pos) instanceof CacheBlockEntity cache) cache.refreshSeal();
    }

    /** Keys, key rings and lock items act on the cache instead of their own use. */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                          InteractionHand hand, BlockHitResult hit) {
        return use(level, pos, player, stack, hand);
    }

    /** Also reached through the wither chest's top. */
    static InteractionResult use(Level level, BlockPos pos, Player player, ItemStack stack, InteractionHand hand) {
        // Only the server side reaches the block entity. Both sides return SUCCESS, so the click
        // is consumed even when nothing happens.
        if (level instanceof ServerLevel && level.getBlockEntity(pos) instanceof CacheBlockEntity cache) cache.interact(player, stack, hand);
        return InteractionResult.SUCCESS;
    }

    /**
     * A player breaking the cache gets it back as one item carrying its contents, locks and
     * pending loot; the block entity is emptied first so nothing else spills. Creative players
     * get no item.
     */
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        if (level instanceof ServerLevel && !player.getAbilities().instabuild && level.getBlockEntity(pos) instanceof CacheBlockEntity cache) {
            // The item is taken before the clearing below. The clearing then leaves nothing for
            // the normal drop to spill.
            popResource(level, pos, cache.carriedStack());
            // Dropping the loot table leaves the pending loot only in the carried item.
            cache.setLootTable(null);
            cache.clearContent();
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    /**
     * Runs for every new state of this block, so a wither chest keeps its top in step with its
     * facing and lid, placing it where the space above is free.
     */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Only the wither chest has a top to keep in step.
        if (kind != CacheKind.WITHER_CHEST) return;
        BlockState above = level.getBlockState(pos.above());
        BlockState top = WorldContent.WITHER_CHEST_TOP.get().fromBase(state);
        // Only air or an existing top is overwritten, so another block that moved in above is
        // kept. The equals check skips the update when facing and lid already match.
        if ((above.isAir() || above.is(WorldContent.WITHER_CHEST_TOP.get())) && !top.equals(above)) level.setBlock(pos.above(), top, Block.UPDATE_ALL);
    }

    /** A removed wither chest takes its top with it. */
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // Only a top is removed, never another block standing above.
        if (kind == CacheKind.WITHER_CHEST && level.getBlockState(pos.above()).is(WorldContent.WITHER_CHEST_TOP.get())) level.removeBlock(pos.above(), false);
    }
}
