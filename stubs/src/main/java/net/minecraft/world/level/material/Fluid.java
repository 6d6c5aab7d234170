// Plain stand-in for net.minecraft.world.level.material.Fluid; not the real API.
package net.minecraft.world.level.material;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);
    public final FluidState defaultFluidState() { return defaultState; }
}
