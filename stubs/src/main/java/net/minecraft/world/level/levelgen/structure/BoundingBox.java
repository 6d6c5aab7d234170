// Plain stand-in for net.minecraft.world.level.levelgen.structure.BoundingBox; not the real API.
package net.minecraft.world.level.levelgen.structure;

public class BoundingBox {
    private int minX, minY, minZ, maxX, maxY, maxZ;
    /**
     * Inverted bounds stay as given here; the game swaps them.
     */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) { this.minX = minX; this.minY = minY; this.minZ = minZ; this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ; }
    public int minX() { return minX; }
    public int minY() { return minY; }
    public int minZ() { return minZ; }
    public int maxX() { return maxX; }
    public int maxZ() { return maxZ; }
    public int getYSpan() { return maxY - minY + 1; }
    public BoundingBox move(int x, int y, int z) { minX += x; minY += y; minZ += z; maxX += x; maxY += y; maxZ += z; return this; }
}
