// Plain stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext; not the real API.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.server.level.ServerLevel;

public record StructurePieceSerializationContext(ServerLevel level) {
    public static StructurePieceSerializationContext fromLevel(ServerLevel level) { return new StructurePieceSerializationContext(level); }
}
