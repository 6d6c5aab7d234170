// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;
    protected StructurePoolElement(StructureTemplatePool.Projection projection) { this.projection = projection; }
    public StructureTemplatePool.Projection getProjection() { return projection; }
    public int getGroundLevelDelta() { return 1; }
    public abstract Vec3i getSize(StructureTemplateManager manager, Rotation rotation);
    public abstract BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation);
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) { return projection -> new SinglePoolElement(Identifier.parse(id), projection); }
}
