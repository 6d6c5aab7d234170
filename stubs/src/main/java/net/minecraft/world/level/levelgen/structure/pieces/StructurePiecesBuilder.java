// Plain stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder; not the real API.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.*;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();
    public void addPiece(StructurePiece piece) { pieces.add(piece); }
    public PiecesContainer build() { return new PiecesContainer(List.copyOf(pieces)); }
}
