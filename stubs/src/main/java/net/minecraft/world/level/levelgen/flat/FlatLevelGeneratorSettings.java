// Plain stand-in for net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings; not the real API.
package net.minecraft.world.level.levelgen.flat;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

// Layers are listed bottom-up; the stand-in keeps them as given.
public class FlatLevelGeneratorSettings {
    private final Optional<?> structureOverrides; private final Holder<Biome> biome; private final List<BlockState> layers;
    public FlatLevelGeneratorSettings(Optional<?> structureOverrides, Holder<Biome> biome, List<?> placedFeatures) { this.structureOverrides = structureOverrides; this.biome = biome; this.layers = List.of(); }
    public Holder<Biome> getBiome() { return biome; }
    public List<BlockState> getLayers() { return layers; }
}
