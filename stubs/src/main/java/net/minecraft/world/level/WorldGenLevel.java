// Plain stand-in for net.minecraft.world.level.WorldGenLevel; not the real API.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
}
