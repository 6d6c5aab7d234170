// Plain stand-in for net.minecraft.world.level.block.AirBlock; not the real API.
package net.minecraft.world.level.block;

public class AirBlock extends Block {
    public AirBlock(Properties properties) { super(properties.noCollision()); }
}
