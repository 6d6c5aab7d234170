// Plain stand-in for net.minecraft.world.level.block.SignBlock; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WoodType;

public abstract class SignBlock extends BaseEntityBlock {
    private final WoodType type; private final boolean hanging;
    protected SignBlock(WoodType type, boolean hanging, Properties properties) { super(properties); this.type = type; this.hanging = hanging; }
    public WoodType type() { return type; }
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignBlockEntity(hanging ? BlockEntityTypes.HANGING_SIGN : BlockEntityTypes.SIGN, pos, state); }
}
