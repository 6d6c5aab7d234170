// Plain stand-in for net.minecraft.world.level.levelgen.WorldOptions; not the real API.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {}
