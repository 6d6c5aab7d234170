// Plain stand-in for net.minecraft.world.level.block.StandingSignBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends Block {
    public StandingSignBlock(WoodType type, Properties properties) { super(properties); }
}
