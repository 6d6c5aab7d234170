// Plain stand-in for net.minecraft.world.level.block.LiquidBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    protected final FlowingFluid fluid;
    public LiquidBlock(FlowingFluid fluid, Properties properties) { super(properties.noCollision()); this.fluid = fluid; }
    @Override protected FluidState getFluidState(BlockState state) { return fluid.defaultFluidState(); }
}
