// Plain stand-in for net.minecraft.world.level.levelgen.structure.StructurePiece; not the real API.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public abstract class StructurePiece {
    protected BoundingBox boundingBox; protected int genDepth;
    protected StructurePiece(int genDepth, BoundingBox boundingBox) { this.genDepth = genDepth; this.boundingBox = boundingBox; }
    protected StructurePiece(CompoundTag tag) {
        this(tag.getIntOr("GD", 0), new BoundingBox(tag.getIntOr("BBminX", 0), tag.getIntOr("BBminY", 0), tag.getIntOr("BBminZ", 0), tag.getIntOr("BBmaxX", 0), tag.getIntOr("BBmaxY", 0), tag.getIntOr("BBmaxZ", 0)));
    }
    public BoundingBox getBoundingBox() { return boundingBox; }
    public void move(int x, int y, int z) { boundingBox.move(x, y, z); }
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag(); tag.putInt("GD", genDepth);
        tag.putInt("BBminX", boundingBox.minX()); tag.putInt("BBminY", boundingBox.minY()); tag.putInt("BBminZ", boundingBox.minZ());
        tag.putInt("BBmaxX", boundingBox.maxX()); tag.putInt("BBmaxY", boundingBox.maxY()); tag.putInt("BBmaxZ", boundingBox.maxZ());
        addAdditionalSaveData(context, tag); return tag;
    }
    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);
}
