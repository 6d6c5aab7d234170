// Plain stand-in for net.minecraft.world.level.material.FlowingFluid; not the real API.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {}
