// Plain stand-in for net.minecraft.world.level.levelgen.presets.WorldPresets; not the real API.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.levelgen.WorldDimensions;

public final class WorldPresets {
    /**
     * Always null here, unlike the game.
     */
    public static WorldDimensions createNormalWorldDimensions(HolderLookup.Provider registries) { return null; }
}
