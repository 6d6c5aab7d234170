// Plain stand-in for net.minecraft.world.item.StandingAndWallBlockItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

// Places the standing form only.
public class StandingAndWallBlockItem extends BlockItem {
    public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) { super(block, properties); BY_BLOCK.put(wallBlock, this); }
}
