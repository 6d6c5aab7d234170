// Plain stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder; not the real API.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.*;
import net.minecraft.world.level.levelgen.structure.*;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();
    public void addPiece(StructurePiece piece) { pieces.add(piece); }
    public boolean isEmpty() { return pieces.isEmpty(); }
    public BoundingBox getBoundingBox() { BoundingBox box = null; for (StructurePiece p : pieces) box = box == null ? p.getBoundingBox().moved(0, 0, 0) : box.encapsulate(p.getBoundingBox()); return box; }
    public PiecesContainer build() { return new PiecesContainer(List.copyOf(pieces)); }
}
