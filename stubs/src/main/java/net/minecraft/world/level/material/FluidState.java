// Plain stand-in for net.minecraft.world.level.material.FluidState; not the real API.
package net.minecraft.world.level.material;

public enum FluidState {
    EMPTY, WATER;
    public boolean isEmpty() { return this == EMPTY; }
}
