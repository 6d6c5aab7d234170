// Plain stand-in for net.minecraft.world.level.block.HangingMossBlock; not the real API.
package net.minecraft.world.level.block;

public class HangingMossBlock extends Block {
    public HangingMossBlock(Properties properties) { super(properties); }
}
