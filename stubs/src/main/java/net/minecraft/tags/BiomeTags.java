// Plain stand-in for net.minecraft.tags.BiomeTags; not the real API.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> IS_OCEAN = create("is_ocean");
    public static final TagKey<Biome> IS_BEACH = create("is_beach");
    public static final TagKey<Biome> IS_BADLANDS = create("is_badlands");
    private static TagKey<Biome> create(String name) { return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name)); }
    private BiomeTags() {}
}
