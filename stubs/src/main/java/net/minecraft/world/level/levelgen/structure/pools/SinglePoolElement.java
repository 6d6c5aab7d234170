// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class SinglePoolElement extends StructurePoolElement {
    private final Identifier template;
    public SinglePoolElement(Identifier template, StructureTemplatePool.Projection projection) { super(projection); this.template = template; }
    public Identifier getTemplateLocation() { return template; }
    public StructureTemplate getTemplate(StructureTemplateManager manager) { return manager.getOrCreate(template); }
    @Override public Vec3i getSize(StructureTemplateManager manager, Rotation rotation) { return getTemplate(manager).getSize(rotation); }
    @Override public BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation) { return getTemplate(manager).getBoundingBox(new StructurePlaceSettings().setRotation(rotation), pos); }
    @Override public String toString() { return "Single[" + template + "]"; }
}
