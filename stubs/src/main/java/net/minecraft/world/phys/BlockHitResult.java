// Plain stand-in for net.minecraft.world.phys.BlockHitResult; not the real API.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final Direction direction; private final BlockPos blockPos; private final boolean miss, inside;
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location, direction, pos, inside); }
    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) { super(location); this.miss = miss; this.direction = direction; this.blockPos = pos; this.inside = inside; }
    public BlockPos getBlockPos() { return blockPos; }
    public Direction getDirection() { return direction; }
    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
