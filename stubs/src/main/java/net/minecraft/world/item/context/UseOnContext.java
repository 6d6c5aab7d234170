// Plain stand-in for net.minecraft.world.item.context.UseOnContext; not the real API.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    final Level level;
    final Player player;
    final InteractionHand hand;
    final ItemStack itemStack;
    final BlockHitResult hitResult;
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) { this(player.level(), player, hand, player.getItemInHand(hand), hitResult); }
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) { this.level = level; this.player = player; this.hand = hand; this.itemStack = itemStack; this.hitResult = hitResult; }
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return itemStack; }
    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : Direction.fromYRot(player.getYRot()); }
}
