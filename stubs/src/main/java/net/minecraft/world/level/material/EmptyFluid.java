// Plain stand-in for net.minecraft.world.level.material.EmptyFluid; not the real API.
package net.minecraft.world.level.material;

public class EmptyFluid extends Fluid {}
