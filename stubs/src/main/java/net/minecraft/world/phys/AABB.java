// Plain stand-in for net.minecraft.world.phys.AABB; not the real API.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB setMinX(double v) { return new AABB(v, minY, minZ, maxX, maxY, maxZ); }
    public AABB setMaxX(double v) { return new AABB(minX, minY, minZ, v, maxY, maxZ); }
    public AABB setMinZ(double v) { return new AABB(minX, minY, v, maxX, maxY, maxZ); }
    public AABB setMaxZ(double v) { return new AABB(minX, minY, minZ, maxX, maxY, v); }
    public AABB inflate(double v) { return inflate(v, v, v); }
    public AABB inflate(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
    public AABB deflate(double v) { return inflate(-v); }
    public AABB move(double x, double y, double z) { return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public AABB move(Vec3 v) { return move(v.x, v.y, v.z); }
    public AABB move(BlockPos p) { return move(p.getX(), p.getY(), p.getZ()); }
    public boolean intersects(AABB o) { return intersects(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean intersects(double x1, double y1, double z1, double x2, double y2, double z2) { return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1; }
    public boolean contains(Vec3 v) { return contains(v.x, v.y, v.z); }
    public boolean contains(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public double distanceToSqr(Vec3 v) { double dx = Math.max(Math.max(minX - v.x, v.x - maxX), 0), dy = Math.max(Math.max(minY - v.y, v.y - maxY), 0), dz = Math.max(Math.max(minZ - v.z, v.z - maxZ), 0); return dx * dx + dy * dy + dz * dz; }
    @Override public boolean equals(Object o) { return o instanceof AABB b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ; }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
