// Plain stand-in for net.minecraft.world.item.context.UseOnContext; not the real API.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) { this(player.level(), player, hand, player.getItemInHand(hand), hitResult); }
    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) { this.level = level; this.player = player; this.hand = hand; this.itemStack = itemStack; this.hitResult = hitResult; }
    protected BlockHitResult getHitResult() { return hitResult; }
    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemInHand() { return itemStack; }
    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public Direction getHorizontalDirection() { return player == null ? Direction.NORTH : Direction.fromYRot(player.getYRot()); }
    public float getRotation() { return player == null ? 0F : player.getYRot(); }
}
