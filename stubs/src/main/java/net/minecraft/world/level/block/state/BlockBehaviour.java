// Plain stand-in for net.minecraft.world.level.block.state.BlockBehaviour; not the real API.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }

    protected abstract MapCodec<? extends Block> codec();
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty(); }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected FluidState getFluidState(BlockState state) { return state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.defaultFluidState() : Fluids.EMPTY.defaultFluidState(); }
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {}
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {}
    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public static class Properties {
        ResourceKey<Block> id; float destroyTime, explosionResistance; SoundType soundType = SoundType.STONE; boolean hasCollision = true, canOcclude = true;
        ToIntFunction<BlockState> lightEmission = state -> 0; PushReaction pushReaction = PushReaction.NORMAL; MapColor mapColor = MapColor.NONE; boolean isRandomlyTicking, requiresCorrectToolForDrops, ignitedByLava, noLootTable;
        public static Properties of() { return new Properties(); }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = Math.max(0, explosionResistance); return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0); }
        public Properties sound(SoundType sound) { soundType = sound; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollision() { hasCollision = false; canOcclude = false; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties pushReaction(PushReaction reaction) { pushReaction = reaction; return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties requiresCorrectToolForDrops() { requiresCorrectToolForDrops = true; return this; }
        public Properties ignitedByLava() { ignitedByLava = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
    }
}
