// Plain stand-in for net.minecraft.world.level.material.WaterFluid; not the real API.
package net.minecraft.world.level.material;

public class WaterFluid extends FlowingFluid {}
