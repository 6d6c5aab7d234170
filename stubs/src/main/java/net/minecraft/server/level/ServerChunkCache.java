// Plain stand-in for net.minecraft.server.level.ServerChunkCache; not the real API.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache extends ChunkSource {
    public ServerChunkCache(ServerLevel level) { super(level); }
    /**
     * Always null here, unlike the real cache.
     */
    public RandomState randomState() { return null; }
}
