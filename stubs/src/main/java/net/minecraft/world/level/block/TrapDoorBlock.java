// Plain stand-in for net.minecraft.world.level.block.TrapDoorBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BlockSetType type, Properties properties) { super(properties); }
}
