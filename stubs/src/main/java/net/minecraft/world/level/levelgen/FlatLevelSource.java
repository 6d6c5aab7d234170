// Plain stand-in for net.minecraft.world.level.levelgen.FlatLevelSource; not the real API.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings;

public class FlatLevelSource extends ChunkGenerator {
    private final FlatLevelGeneratorSettings settings;
    public FlatLevelSource(FlatLevelGeneratorSettings settings) { super(new FixedBiomeSource(settings.getBiome())); this.settings = settings; }
    @Override public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        List<BlockState> layers = settings.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) if (type.isOpaque().test(layers.get(i))) return level.getMinY() + i + 1;
        return level.getMinY();
    }
    @Override public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] column = new BlockState[level.getHeight()];
        for (int i = 0; i < column.length; i++) column[i] = i < settings.getLayers().size() ? settings.getLayers().get(i) : Blocks.AIR.defaultBlockState();
        return new NoiseColumn(level.getMinY(), column);
    }
}
