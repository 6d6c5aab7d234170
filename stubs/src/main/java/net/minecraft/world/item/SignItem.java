// Plain stand-in for net.minecraft.world.item.SignItem; not the real API.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

// Places the standing form only; the stand-in has no sign text to edit.
public class SignItem extends StandingAndWallBlockItem {
    public SignItem(Block block, Block wallBlock, Properties properties) { super(block, wallBlock, Direction.DOWN, properties); }
}
