// Plain stand-in for net.minecraft.world.level.NoiseColumn; not the real API.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public record NoiseColumn(int minY, BlockState[] column) {}
