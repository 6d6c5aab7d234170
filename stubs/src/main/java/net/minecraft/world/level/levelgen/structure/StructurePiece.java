// Plain stand-in for net.minecraft.world.level.levelgen.structure.StructurePiece; not the real API.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public abstract class StructurePiece {
    protected BoundingBox boundingBox;
    protected StructurePiece(BoundingBox boundingBox) { this.boundingBox = boundingBox; }
    public BoundingBox getBoundingBox() { return boundingBox; }
    public void move(int x, int y, int z) { boundingBox.move(x, y, z); }
    /**
     * Returns an empty tag here; Minecraft writes the piece type, box and depth.
     */
    public final CompoundTag createTag(StructurePieceSerializationContext context) { return new CompoundTag(); }
}
