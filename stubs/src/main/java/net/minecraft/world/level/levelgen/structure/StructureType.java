// Plain stand-in for net.minecraft.world.level.levelgen.structure.StructureType; not the real API.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    StructureType<JigsawStructure> JIGSAW = () -> JigsawStructure.CODEC;
    MapCodec<S> codec();
}
