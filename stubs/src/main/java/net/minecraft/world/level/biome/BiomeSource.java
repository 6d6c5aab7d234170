// Plain stand-in for net.minecraft.world.level.biome.BiomeSource; not the real API.
package net.minecraft.world.level.biome;

public abstract class BiomeSource {}
