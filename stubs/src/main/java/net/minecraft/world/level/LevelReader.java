// Plain stand-in for net.minecraft.world.level.LevelReader; not the real API.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int getHeight(Heightmap.Types type, int x, int z);
    Holder<Biome> getBiome(BlockPos pos);
    boolean hasChunkAt(BlockPos pos);
    LevelChunk getChunk(int x, int z);
    RegistryAccess registryAccess();
}
