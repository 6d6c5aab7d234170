// Plain stand-in for net.minecraft.world.level.block.WallSignBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends Block {
    public WallSignBlock(WoodType type, Properties properties) { super(properties); }
}
