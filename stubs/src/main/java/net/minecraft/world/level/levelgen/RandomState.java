// Plain stand-in for net.minecraft.world.level.levelgen.RandomState; not the real API.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;

public final class RandomState {
    public Climate.Sampler createClimateSampler(SamplerContext context) { return null; }
}
