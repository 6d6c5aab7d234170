// Plain stand-in for net.minecraft.world.level.block.WallHangingSignBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WallHangingSignBlock extends Block {
    public WallHangingSignBlock(WoodType type, Properties properties) { super(properties); }
}
