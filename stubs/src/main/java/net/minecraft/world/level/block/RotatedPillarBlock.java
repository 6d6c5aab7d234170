// Plain stand-in for net.minecraft.world.level.block.RotatedPillarBlock; not the real API.
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) { super(properties); }
}
