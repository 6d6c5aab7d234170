// Plain stand-in for net.minecraft.world.level.block.state.BlockBehaviour; not the real API.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    private final boolean hasCollision;
    protected BlockBehaviour(Properties properties) { hasCollision = properties.hasCollision; }
    public boolean hasCollision() { return hasCollision; }
    protected abstract MapCodec<? extends Block> codec();
    protected boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return true; }
    protected FluidState getFluidState(BlockState state) { return FluidState.EMPTY; }
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {}
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean moved) {}

    // Only collision is kept; the other settings matter to rendering, sounds and mining, which the stand-in lacks.
    public static class Properties {
        boolean hasCollision = true;
        public static Properties of() { return new Properties(); }
        /**
         * The key is dropped here; in Minecraft the properties keep it, and a block built from
         * properties without one fails.
         */
        public Properties setId(ResourceKey<Block> id) { return this; }
        /**
         * Both values are ignored here, whereas in Minecraft they set mining time and explosion
         * resistance.
         */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties strength(float strength) { return this; }
        public Properties instabreak() { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
        public Properties randomTicks() { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties ignitedByLava() { return this; }
        public Properties noLootTable() { return this; }
    }
}
