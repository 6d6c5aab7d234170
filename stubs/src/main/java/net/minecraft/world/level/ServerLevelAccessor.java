// Plain stand-in for net.minecraft.world.level.ServerLevelAccessor; not the real API.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
