// Plain stand-in for net.minecraft.world.level.levelgen.WorldDimensions; not the real API.
package net.minecraft.world.level.levelgen;

public class WorldDimensions {}
