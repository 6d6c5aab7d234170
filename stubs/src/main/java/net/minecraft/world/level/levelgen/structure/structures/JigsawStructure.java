// Plain stand-in for net.minecraft.world.level.levelgen.structure.structures.JigsawStructure; not the real API.
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.LiquidSettings;

// The stand-in places only the start pool's piece at the chunk centre on the surface; jigsaw children are not assembled.
public final class JigsawStructure extends Structure {
    public static final MapCodec<JigsawStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            settingsCodec(instance),
            Codec.STRING.xmap(Identifier::parse, Identifier::toString).fieldOf("start_pool").forGetter(JigsawStructure::startPool),
            Codec.INT.optionalFieldOf("size", 7).forGetter(JigsawStructure::maxDepth)
    ).apply(instance, JigsawStructure::new));
    // Start pools are looked up in the worldgen/template_pool registry when the server has one.
    private static final ResourceKey<Registry<StructureTemplatePool>> TEMPLATE_POOL = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("worldgen/template_pool"));
    private final Identifier startPool; private final int maxDepth;
    public JigsawStructure(StructureSettings settings, Identifier startPool, int maxDepth) { super(settings); this.startPool = startPool; this.maxDepth = maxDepth; }
    public Identifier startPool() { return startPool; }
    public int maxDepth() { return maxDepth; }

    @Override public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        StructureTemplatePool pool = context.registryAccess().lookup(TEMPLATE_POOL).map(registry -> registry.getValue(startPool)).orElse(null);
        if (pool == null || pool.size() == 0) return Optional.empty();
        RandomSource random = context.random();
        StructurePoolElement element = pool.getRandomTemplate(random);
        Rotation rotation = Rotation.values()[random.nextInt(4)];
        int x = context.chunkPos().getMiddleBlockX(), z = context.chunkPos().getMiddleBlockZ();
        BlockPos pos = new BlockPos(x, context.chunkGenerator().getFirstFreeHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState()), z);
        BoundingBox box = element.getBoundingBox(context.structureTemplateManager(), pos, rotation);
        PoolElementStructurePiece root = new PoolElementStructurePiece(context.structureTemplateManager(), element, pos, element.getGroundLevelDelta(), rotation, box, LiquidSettings.APPLY_WATERLOGGING);
        return Optional.of(new GenerationStub(pos, builder -> builder.addPiece(root)));
    }
    @Override public StructureType<?> type() { return StructureType.JIGSAW; }
}
