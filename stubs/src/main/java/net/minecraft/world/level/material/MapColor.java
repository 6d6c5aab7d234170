// Plain stand-in for net.minecraft.world.level.material.MapColor; not the real API.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public final int id, col;
    public MapColor(int id, int col) { this.id = id; this.col = col; }
}
