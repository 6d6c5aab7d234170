// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;

public class StructureTemplate {
    public Vec3i getSize() { return Vec3i.ZERO; }
    /**
     * Places nothing and returns false, unlike Minecraft.
     */
    public boolean placeInWorld(WorldGenLevel level, BlockPos origin, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) { return false; }
}
