// Plain stand-in for net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece; not the real API.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class PoolElementStructurePiece extends StructurePiece {
    protected final StructurePoolElement element; protected BlockPos position; private final int groundLevelDelta; protected final Rotation rotation;
    private final LiquidSettings liquidSettings; private final StructureTemplateManager structureTemplateManager;

    public PoolElementStructurePiece(StructureTemplateManager manager, StructurePoolElement element, BlockPos position, int groundLevelDelta, Rotation rotation, BoundingBox box, LiquidSettings liquidSettings) {
        super(0, box); this.structureTemplateManager = manager; this.element = element; this.position = position; this.groundLevelDelta = groundLevelDelta; this.rotation = rotation; this.liquidSettings = liquidSettings;
    }
    public PoolElementStructurePiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(tag);
        structureTemplateManager = context.structureTemplateManager();
        position = new BlockPos(tag.getIntOr("PosX", 0), tag.getIntOr("PosY", 0), tag.getIntOr("PosZ", 0));
        groundLevelDelta = tag.getIntOr("ground_level_delta", 0);
        rotation = Rotation.valueOf(tag.getStringOr("rotation", "NONE"));
        liquidSettings = LiquidSettings.valueOf(tag.getStringOr("liquid_settings", "APPLY_WATERLOGGING"));
        CompoundTag saved = tag.getCompoundOrEmpty("pool_element");
        element = new SinglePoolElement(Identifier.parse(saved.getStringOr("location", "")), StructureTemplatePool.Projection.valueOf(saved.getStringOr("projection", "RIGID")));
    }
    @Override protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("PosX", position.getX()); tag.putInt("PosY", position.getY()); tag.putInt("PosZ", position.getZ());
        tag.putInt("ground_level_delta", groundLevelDelta); tag.putString("rotation", rotation.name()); tag.putString("liquid_settings", liquidSettings.name());
        if (!(element instanceof SinglePoolElement single)) throw new IllegalStateException("Only single pool elements are saved: " + element);
        CompoundTag saved = new CompoundTag(); saved.putString("location", single.getTemplateLocation().toString()); saved.putString("projection", single.getProjection().name());
        tag.put("pool_element", saved);
    }
    public Rotation getRotation() { return rotation; }
    @Override public void move(int x, int y, int z) { super.move(x, y, z); position = position.offset(x, y, z); }
}
