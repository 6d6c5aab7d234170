// Plain stand-in for net.minecraft.world.level.block.state.properties.BlockStateProperties; not the real API.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final EnumProperty<Direction> HORIZONTAL_FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final BooleanProperty OPEN = BooleanProperty.create("open"), LIT = BooleanProperty.create("lit");
}
