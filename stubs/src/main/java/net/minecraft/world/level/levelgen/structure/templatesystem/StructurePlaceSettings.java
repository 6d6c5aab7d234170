// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {}
