// Plain stand-in for net.minecraft.world.level.LevelHeightAccessor; not the real API.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int getHeight();
    int getMinY();
}
