// Plain stand-in for net.minecraft.world.level.material.Fluids; not the real API.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid EMPTY = new EmptyFluid();
    public static final FlowingFluid WATER = new WaterFluid();
    private Fluids() {}
}
