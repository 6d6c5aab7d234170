// Plain stand-in for net.minecraft.world.level.block.LiquidBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    public LiquidBlock(Properties properties) { super(properties.noCollision()); }
    /**
     * Water for every state, unlike the game.
     */
    @Override protected FluidState getFluidState(BlockState state) { return FluidState.WATER; }
}
