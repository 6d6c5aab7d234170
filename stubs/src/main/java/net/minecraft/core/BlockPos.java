// Plain stand-in for net.minecraft.core.BlockPos; not the real API.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.*;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.getX(), p.getY(), p.getZ()));
    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public static BlockPos containing(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public static BlockPos containing(net.minecraft.world.phys.Vec3 v) { return containing(v.x, v.y, v.z); }
    public BlockPos offset(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }
    public BlockPos relative(Direction d) { return relative(d, 1); }
    public BlockPos relative(Direction d, int n) { return offset(d.getStepX() * n, d.getStepY() * n, d.getStepZ() * n); }
    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return offset(0, n, 0); }
    public BlockPos below() { return below(1); }
    public BlockPos below(int n) { return offset(0, -n, 0); }
    public BlockPos east() { return east(1); }
    public BlockPos east(int n) { return offset(n, 0, 0); }
    public BlockPos atY(int y) { return new BlockPos(getX(), y, getZ()); }
    public BlockPos immutable() { return this; }
    public long asLong() { return ((long) getX() & 0x3FFFFFFL) << 38 | ((long) getZ() & 0x3FFFFFFL) << 12 | ((long) getY() & 0xFFFL); }
    /**
     * This builds a list of new positions with y outermost and then z, while Minecraft gives one
     * reused mutable position with z outermost and then y.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> out = new ArrayList<>();
        for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++)
            for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++)
                for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) out.add(new BlockPos(x, y, z));
        return out;
    }
}
