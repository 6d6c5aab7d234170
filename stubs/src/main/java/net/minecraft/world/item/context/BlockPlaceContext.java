// Plain stand-in for net.minecraft.world.item.context.BlockPlaceContext; not the real API.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

// Places into the clicked block when it is air, else next to it on the clicked face.
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.getClickedPos();
        pos = context.getLevel().getBlockState(clicked).isAir() ? clicked : clicked.relative(context.getClickedFace());
    }
    @Override public BlockPos getClickedPos() { return pos; }
    public boolean canPlace() { return getLevel().getBlockState(pos).isAir(); }
}
