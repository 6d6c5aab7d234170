// Plain stand-in for net.minecraft.world.phys.AABB; not the real API.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB setMinX(double v) { return new AABB(v, minY, minZ, maxX, maxY, maxZ); }
    public AABB setMaxX(double v) { return new AABB(minX, minY, minZ, v, maxY, maxZ); }
    public AABB setMinZ(double v) { return new AABB(minX, minY, v, maxX, maxY, maxZ); }
    public AABB setMaxZ(double v) { return new AABB(minX, minY, minZ, maxX, maxY, v); }
    public AABB inflate(double v) { return inflate(v, v, v); }
    public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB deflate(double v) { return inflate(-v); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
    public boolean intersects(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
}
