// Plain stand-in for net.minecraft.world.level.material.FluidState; not the real API.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid fluid;
    FluidState(Fluid fluid) { this.fluid = fluid; }
    public Fluid getType() { return fluid; }
    public boolean isEmpty() { return fluid instanceof EmptyFluid; }
    public boolean is(Fluid other) { return fluid == other; }
    @Override public String toString() { return "FluidState{" + fluid.getClass().getSimpleName() + "}"; }
}
