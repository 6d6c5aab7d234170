// Plain stand-in for net.minecraft.world.level.block.StairBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class StairBlock extends Block {
    public StairBlock(BlockState baseState, Properties properties) { super(properties); }
}
