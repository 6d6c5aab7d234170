// Plain stand-in for net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement; not the real API.
package net.minecraft.world.level.levelgen.structure.pools;

public class SinglePoolElement extends StructurePoolElement {}
