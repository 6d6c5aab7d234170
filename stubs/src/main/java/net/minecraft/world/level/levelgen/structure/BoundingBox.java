// Plain stand-in for net.minecraft.world.level.levelgen.structure.BoundingBox; not the real API.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.*;

public class BoundingBox {
    private int minX, minY, minZ, maxX, maxY, maxZ;
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX); this.minY = Math.min(minY, maxY); this.minZ = Math.min(minZ, maxZ); this.maxX = Math.max(minX, maxX); this.maxY = Math.max(minY, maxY); this.maxZ = Math.max(minZ, maxZ);
    }
    public static BoundingBox fromCorners(Vec3i a, Vec3i b) { return new BoundingBox(a.getX(), a.getY(), a.getZ(), b.getX(), b.getY(), b.getZ()); }
    public int minX() { return minX; }
    public int minY() { return minY; }
    public int minZ() { return minZ; }
    public int maxX() { return maxX; }
    public int maxY() { return maxY; }
    public int maxZ() { return maxZ; }
    public int getYSpan() { return maxY - minY + 1; }
    public BoundingBox move(int x, int y, int z) { minX += x; minY += y; minZ += z; maxX += x; maxY += y; maxZ += z; return this; }
    public BoundingBox moved(int x, int y, int z) { return new BoundingBox(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z); }
    public BoundingBox encapsulate(BoundingBox o) { minX = Math.min(minX, o.minX); minY = Math.min(minY, o.minY); minZ = Math.min(minZ, o.minZ); maxX = Math.max(maxX, o.maxX); maxY = Math.max(maxY, o.maxY); maxZ = Math.max(maxZ, o.maxZ); return this; }
    @Override public boolean equals(Object o) { return o instanceof BoundingBox b && b.minX == minX && b.minY == minY && b.minZ == minZ && b.maxX == maxX && b.maxY == maxY && b.maxZ == maxZ; }
    @Override public int hashCode() { return java.util.Objects.hash(minX, minY, minZ, maxX, maxY, maxZ); }
    @Override public String toString() { return "BoundingBox[" + minX + "," + minY + "," + minZ + " -> " + maxX + "," + maxY + "," + maxZ + "]"; }
}
