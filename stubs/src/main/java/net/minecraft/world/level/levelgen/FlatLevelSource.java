// Plain stand-in for net.minecraft.world.level.levelgen.FlatLevelSource; not the real API.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

public abstract class FlatLevelSource extends ChunkGenerator {
    /**
     * The settings are ignored here, unlike the game.
     */
    public FlatLevelSource(FlatLevelGeneratorSettings settings) {}
}
