// Plain stand-in for net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer; not the real API.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public record PiecesContainer(List<StructurePiece> pieces) {}
