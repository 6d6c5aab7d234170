// Plain stand-in for net.minecraft.world.level.block.Block; not the real API.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }
    @Override protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }
    // Blocks are built in code; decoding one makes it with plain properties.
    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) { return MapCodec.unit(() -> factory.apply(Properties.of())); }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
    @Override public Item asItem() { return Item.byBlock(this); }
    /**
     * Only records whether the box is empty; a min above its max counts as empty here, where the
     * game throws.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(x1 >= x2 || y1 >= y2 || z1 >= z2); }
    /**
     * The game also checks the block-drop game rule and lowers y by half an item's height; this
     * stub does neither.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!(level instanceof ServerLevel) || stack.isEmpty()) return;
        ItemEntity entity = new ItemEntity(level, pos.getX() + 0.25 + level.getRandom().nextDouble() * 0.5, pos.getY() + 0.25 + level.getRandom().nextDouble() * 0.5, pos.getZ() + 0.25 + level.getRandom().nextDouble() * 0.5, stack);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
    }
    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
