// Plain stand-in for net.minecraft.world.level.biome.Biomes; not the real API.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains"), DESERT = key("desert"), FOREST = key("forest"), DARK_FOREST = key("dark_forest"), BEACH = key("beach");
    private static ResourceKey<Biome> key(String name) { return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name)); }
}
