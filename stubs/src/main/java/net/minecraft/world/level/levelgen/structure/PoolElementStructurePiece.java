// Plain stand-in for net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece; not the real API.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class PoolElementStructurePiece extends StructurePiece {
    public PoolElementStructurePiece(StructureTemplateManager manager, StructurePoolElement element, BlockPos position, int groundLevelDelta, Rotation rotation, BoundingBox box, LiquidSettings liquidSettings) { super(box); }
    /**
     * The tag is ignored and the box is left null; Minecraft rebuilds the piece from the tag.
     */
    public PoolElementStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) { super(null); }
}
