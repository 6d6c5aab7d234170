// Plain stand-in for net.minecraft.world.level.NoiseColumn; not the real API.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public final class NoiseColumn {
    private final int minY; private final BlockState[] column;
    public NoiseColumn(int minY, BlockState[] column) { this.minY = minY; this.column = column; }
}
