// Plain stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext; not the real API.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public record StructurePieceSerializationContext(RegistryAccess registryAccess, StructureTemplateManager structureTemplateManager) {
    public static StructurePieceSerializationContext fromLevel(ServerLevel level) { return new StructurePieceSerializationContext(level.registryAccess(), level.getStructureTemplateManager()); }
}
