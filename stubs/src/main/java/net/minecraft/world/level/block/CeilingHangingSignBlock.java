// Plain stand-in for net.minecraft.world.level.block.CeilingHangingSignBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class CeilingHangingSignBlock extends Block {
    public CeilingHangingSignBlock(WoodType type, Properties properties) { super(properties); }
}
