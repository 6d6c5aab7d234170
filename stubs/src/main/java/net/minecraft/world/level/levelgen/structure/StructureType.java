// Plain stand-in for net.minecraft.world.level.levelgen.structure.StructureType; not the real API.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

@FunctionalInterface
public interface StructureType<S extends Structure> {
    StructureType<JigsawStructure> JIGSAW = register("jigsaw", () -> JigsawStructure.CODEC);
    MapCodec<S> codec();
    private static <S extends Structure> StructureType<S> register(String name, StructureType<S> type) {
        BuiltInRegistries.STRUCTURE_TYPE.register(ResourceKey.create(Registries.STRUCTURE_TYPE, Identifier.withDefaultNamespace(name)), type); return type;
    }
}
