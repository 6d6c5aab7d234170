// Plain stand-in for net.minecraft.world.level.block.FenceGateBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class FenceGateBlock extends Block {
    public FenceGateBlock(WoodType type, Properties properties) { super(properties); }
}
