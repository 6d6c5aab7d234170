// Plain stand-in for net.minecraft.nbt.NbtUtils; not the real API.
package net.minecraft.nbt;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    /**
     * Always returns null here. The game reads the block state from the tag.
     */
    public static BlockState readBlockState(HolderLookup.RegistryLookup<Block> blocks, CompoundTag tag) { return null; }
    private NbtUtils() {}
}
