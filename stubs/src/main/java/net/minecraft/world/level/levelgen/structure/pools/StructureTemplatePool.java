// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
    public enum Projection { RIGID }
}
