// Plain stand-in for net.minecraft.world.level.block.NetherVines; not the real API.
package net.minecraft.world.level.block;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public final class NetherVines {
    /**
     * Fixed odds here; Minecraft's shrink per block.
     */
    public static int getBlocksToGrowWhenBonemealed(RandomSource random) { int blocks = 1; while (random.nextDouble() < 0.826) blocks++; return blocks; }
    public static boolean isValidGrowthState(BlockState state) { return state.isAir(); }
}
