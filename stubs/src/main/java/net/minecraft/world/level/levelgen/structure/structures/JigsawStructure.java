// Plain stand-in for net.minecraft.world.level.levelgen.structure.structures.JigsawStructure; not the real API.
package net.minecraft.world.level.levelgen.structure.structures;

import com.mojang.serialization.MapCodec;
import java.util.Optional;
import net.minecraft.world.level.levelgen.structure.*;

public final class JigsawStructure extends Structure {
    public static final MapCodec<JigsawStructure> CODEC = MapCodec.unit(() -> null);
    public JigsawStructure(StructureSettings settings) { super(settings); }
    /**
     * Never finds a start here; Minecraft assembles pieces from the start pool.
     */
    @Override public Optional<GenerationStub> findGenerationPoint(GenerationContext context) { return Optional.empty(); }
    @Override public StructureType<?> type() { return StructureType.JIGSAW; }
}
