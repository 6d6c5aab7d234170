// Plain stand-in for net.minecraft.world.item.context.BlockPlaceContext; not the real API.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

// Into the clicked block when air, else next to it.
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;
    public BlockPlaceContext(UseOnContext context) {
        super(context.level, context.player, context.hand, context.itemStack, context.hitResult);
        BlockPos clicked = context.getClickedPos();
        pos = context.getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(context.getClickedFace());
    }
    @Override public BlockPos getClickedPos() { return pos; }
    /**
     * Only air counts here. The game also accepts replaceable blocks.
     */
    public boolean canPlace() { return getLevel().getBlockState(pos).isAir(); }
}
