// Plain stand-in for net.minecraft.world.level.levelgen.WorldDimensions; not the real API.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderLookup;

public record WorldDimensions(String preset, HolderLookup.Provider registries) {}
