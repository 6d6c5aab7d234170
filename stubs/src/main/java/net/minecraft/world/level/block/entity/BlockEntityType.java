// Plain stand-in for net.minecraft.world.level.block.entity.BlockEntityType; not the real API.
package net.minecraft.world.level.block.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
    private final BlockEntitySupplier<? extends T> factory;
    // Kept mutable: BlockEntityTypeAddBlocksEvent adds blocks to it after registration.
    private final Set<Block> validBlocks;
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... validBlocks) { this.factory = factory; this.validBlocks = new HashSet<>(List.of(validBlocks)); }
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    public Set<Block> getValidBlocks() { return validBlocks; }
}
