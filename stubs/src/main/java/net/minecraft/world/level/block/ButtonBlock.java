// Plain stand-in for net.minecraft.world.level.block.ButtonBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ButtonBlock extends Block {
    public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) { super(properties); }
}
