// Plain stand-in for net.minecraft.world.phys.shapes.VoxelShape; not the real API.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {}
