// Plain stand-in for net.minecraft.world.level.levelgen.densityfunction.SamplerContext; not the real API.
package net.minecraft.world.level.levelgen.densityfunction;

public record SamplerContext(boolean cached) {
    public static final SamplerContext EMPTY_UNCACHED = new SamplerContext(false);
}
