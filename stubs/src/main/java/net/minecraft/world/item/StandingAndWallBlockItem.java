// Plain stand-in for net.minecraft.world.item.StandingAndWallBlockItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Clicking a side places the wall form; clicking the face the standing form attaches from places the standing form.
public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;
    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
        super(block, properties); this.wallBlock = wallBlock; this.attachmentDirection = attachmentDirection; BY_BLOCK.put(wallBlock, this);
    }
    @Override protected BlockState getPlacementState(BlockPlaceContext context) {
        return context.getClickedFace() == attachmentDirection.getOpposite() ? getBlock().getStateForPlacement(context) : wallBlock.getStateForPlacement(context);
    }
}
