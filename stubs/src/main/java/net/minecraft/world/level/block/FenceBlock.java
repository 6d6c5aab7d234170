// Plain stand-in for net.minecraft.world.level.block.FenceBlock; not the real API.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) { super(properties); }
}
