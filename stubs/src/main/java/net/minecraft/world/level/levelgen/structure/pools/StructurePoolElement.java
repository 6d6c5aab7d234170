// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    /**
     * Always null here; Minecraft computes the element's box from its template.
     */
    public BoundingBox getBoundingBox(StructureTemplateManager manager, BlockPos pos, Rotation rotation) { return null; }
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) { return projection -> new SinglePoolElement(); }
}
