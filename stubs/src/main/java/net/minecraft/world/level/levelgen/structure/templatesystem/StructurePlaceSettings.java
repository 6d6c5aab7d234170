// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.*;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE; private Mirror mirror = Mirror.NONE; private BlockPos rotationPivot = BlockPos.ZERO;
    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public Rotation getRotation() { return rotation; }
    public Mirror getMirror() { return mirror; }
    public BlockPos getRotationPivot() { return rotationPivot; }
}
