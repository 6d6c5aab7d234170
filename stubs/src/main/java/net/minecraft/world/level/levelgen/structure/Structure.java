// Plain stand-in for net.minecraft.world.level.levelgen.structure.Structure; not the real API.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {
    // "biomes" is a "#namespace:tag" or a list of biome ids, resolved through the registries the ops carry.
    public record StructureSettings(HolderSet<Biome> biomes) {
        public static final MapCodec<StructureSettings> CODEC = new MapCodec<>() {
            @Override public <T> DataResult<StructureSettings> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get("biomes");
                if (value == null) return DataResult.error(() -> "Missing biomes");
                if (!(ops instanceof RegistryOps<T> registryOps)) return DataResult.error(() -> "Biomes need registry access");
                HolderLookup.RegistryLookup<Biome> biomes = registryOps.lookup().lookupOrThrow(Registries.BIOME);
                DataResult<String> text = ops.getStringValue(value);
                if (text.isSuccess() && text.getOrThrow().startsWith("#")) {
                    TagKey<Biome> tag = TagKey.create(Registries.BIOME, Identifier.parse(text.getOrThrow().substring(1)));
                    return biomes instanceof Registry<Biome> registry ? DataResult.success(new StructureSettings(registry.getOrThrow(tag))) : DataResult.error(() -> "No tags for " + tag);
                }
                List<T> ids = text.isSuccess() ? List.of(value) : ops.getList(value).result().orElse(List.of());
                List<Holder<Biome>> out = new ArrayList<>();
                for (T id : ids) {
                    Optional<Holder.Reference<Biome>> found = ops.getStringValue(id).result().flatMap(s -> biomes.get(ResourceKey.create(Registries.BIOME, Identifier.parse(s))));
                    if (found.isEmpty()) return DataResult.error(() -> "Unknown biome " + id);
                    out.add(found.get());
                }
                return DataResult.success(new StructureSettings(HolderSet.direct(out)));
            }
            @Override public <T> Map<String, T> encode(StructureSettings value, DynamicOps<T> ops, Map<String, T> prefix) {
                prefix.put("biomes", ops.createList(value.biomes().stream().flatMap(h -> h.unwrapKey().stream()).map(k -> ops.createString(k.identifier().toString())).toList()));
                return prefix;
            }
        };
    }

    protected final StructureSettings settings;
    protected Structure(StructureSettings settings) { this.settings = settings; }
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) { return StructureSettings.CODEC.forGetter(structure -> structure.settings); }
    public HolderSet<Biome> biomes() { return settings.biomes(); }
    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    public abstract StructureType<?> type();

    public record GenerationContext(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, Climate.Sampler sampler,
                                    RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos,
                                    LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        // Seeded from the world seed and the chunk, so one chunk always rolls the same layout.
        public RandomSource random() { return RandomSource.create(seed ^ chunkPos.toLong() * 341873128712L); }
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() { StructurePiecesBuilder builder = new StructurePiecesBuilder(); generator.accept(builder); return builder; }
    }
}
