// Plain stand-in for net.minecraft.world.level.biome.Climate; not the real API.
package net.minecraft.world.level.biome;

public final class Climate {
    public interface Sampler {}
}
