// Plain stand-in for net.minecraft.world.level.levelgen.structure.Structure; not the real API.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    public record StructureSettings(HolderSet<Biome> biomes) {}
    protected final StructureSettings settings;
    protected Structure(StructureSettings settings) { this.settings = settings; }
    /**
     * Decodes no settings here and supplies null; Minecraft's codec reads biomes and further
     * settings.
     */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) { return MapCodec.<StructureSettings>unit(() -> null).forGetter(s -> s.settings); }
    public HolderSet<Biome> biomes() { return settings.biomes(); }
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    public abstract StructureType<?> type();
    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, Climate.Sampler sampler,
                                    RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {}
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() { StructurePiecesBuilder builder = new StructurePiecesBuilder(); generator.accept(builder); return builder; }
    }
}
