// Plain stand-in for net.minecraft.world.level.chunk.ChunkGenerator; not the real API.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.*;

public abstract class ChunkGenerator {
    /**
     * Always null here; Minecraft returns the generator's biome source.
     */
    public BiomeSource getBiomeSource() { return null; }
    public abstract int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);
    public abstract NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random);
}
