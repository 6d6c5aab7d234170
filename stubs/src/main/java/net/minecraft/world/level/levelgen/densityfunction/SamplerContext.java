// Plain stand-in for net.minecraft.world.level.levelgen.densityfunction.SamplerContext; not the real API.
package net.minecraft.world.level.levelgen.densityfunction;

public enum SamplerContext { EMPTY_UNCACHED }
