// Plain stand-in for net.minecraft.world.level.material.MapColor; not the real API.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public final int col = 0;
}
