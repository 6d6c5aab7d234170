// Plain stand-in for net.minecraft.world.level.block.DoorBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class DoorBlock extends Block {
    public DoorBlock(BlockSetType type, Properties properties) { super(properties); }
}
