/*
 * Block for the wager ark: it holds the facing, theme, stage, open and lit properties and faces
 * the placer when set down. It creates a WagerBlockEntity for its position. Only on the server
 * does it hand out that entity's static tick method as the ticker. Using it with an empty hand
 * opens the ark's menu on the server.
 */
package camilo.treasure2you.wager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The wager ark. STAGE shows the round reached (0 to 5), OPEN the won final prize and LIT a wager
 * still in play; WagerBlockEntity keeps them and THEME in step.
 */
public final class WagerBlock extends Block implements EntityBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<WagerTheme> THEME = EnumProperty.create("theme", WagerTheme.class);
    /**
     * The range runs from 0 to WagerBlockEntity.MAX_ROUNDS, so changing that constant changes the
     * set of block states this block has.
     */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, WagerBlockEntity.MAX_ROUNDS);
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public WagerBlock(Properties properties) {
        super(properties);
        // A fresh ark faces north, uses the RUNES theme, stands at stage 0, is closed and is lit.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(THEME, WagerTheme.RUNES)
                .setValue(STAGE, 0).setValue(OPEN, false).setValue(LIT, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All five properties must be listed here; setValue throws for a property the state
        // definition does not contain.
        builder.add(FACING, THEME, STAGE, OPEN, LIT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The opposite of the placer's horizontal direction, so the front faces the player who
        // placed it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new WagerBlockEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker on the client, and none for other entity types; the double cast bridges the
        // WagerBlockEntity method reference to the generic T, which is why the unchecked warning
        // is suppressed.
        return !level.isClientSide() && type == WagerContent.ENTITY.get()
                ? (BlockEntityTicker<T>) (BlockEntityTicker<WagerBlockEntity>) WagerBlockEntity::tick : null;
    }

    /** Opens the ark's menu; the client menu finds the ark by the position sent along. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof WagerBlockEntity ark) player.openMenu(ark, buffer -> buffer.writeBlockPos(pos));
        // SUCCESS is returned on both sides, even when no ark entity is found at pos.
        return InteractionResult.SUCCESS;
    }
}
