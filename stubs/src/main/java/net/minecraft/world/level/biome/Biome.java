// Plain stand-in for net.minecraft.world.level.biome.Biome; not the real API.
package net.minecraft.world.level.biome;

public class Biome {}
