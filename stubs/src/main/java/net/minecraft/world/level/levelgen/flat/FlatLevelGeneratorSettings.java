// Plain stand-in for net.minecraft.world.level.levelgen.flat.FlatLevelGeneratorSettings; not the real API.
package net.minecraft.world.level.levelgen.flat;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public record FlatLevelGeneratorSettings(Optional<?> structureOverrides, Holder<Biome> biome, List<?> placedFeatures) {}
