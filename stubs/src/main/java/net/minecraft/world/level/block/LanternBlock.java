// Plain stand-in for net.minecraft.world.level.block.LanternBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
    public LanternBlock(Properties properties) { super(properties); }
    /**
     * Adds HANGING only; the game's lantern is also waterloggable.
     */
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING); }
}
