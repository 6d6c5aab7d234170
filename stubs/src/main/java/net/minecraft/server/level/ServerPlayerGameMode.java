// Plain stand-in for net.minecraft.server.level.ServerPlayerGameMode; not the real API.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// The server side of a player's clicks: an item used in the air, a block used with or without the held item, a block broken.
public class ServerPlayerGameMode {
    private final ServerPlayer player;
    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        return stack.isEmpty() || player.getCooldowns().isOnCooldown(stack) ? InteractionResult.PASS : stack.getItem().use(level, player, hand);
    }
    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        // Block use is tried even when the player is sneaking, while Minecraft skips it then if
        // either hand holds an item.
        InteractionResult result = state.useItemOn(stack, level, player, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) result = state.useWithoutItem(level, player, hit);
        if (result != InteractionResult.PASS && result != InteractionResult.TRY_WITH_EMPTY_HAND) return result;
        return stack.isEmpty() || player.getCooldowns().isOnCooldown(stack) ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level(); BlockState state = level.getBlockState(pos);
        state.getBlock().playerWillDestroy(level, pos, state, player);
        // Removes the block with no drops, tool check or game-mode check, unlike Minecraft's
        // destroyBlock.
        return level.removeBlock(pos, false);
    }
}
