// Plain stand-in for net.minecraft.server.level.ServerChunkCache; not the real API.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache extends ChunkSource {
    private RandomState randomState;
    public ServerChunkCache(ServerLevel level) { super(level); }
    // Made on first use: the level's seed is not yet set while the level builds its chunk source.
    public RandomState randomState() { if (randomState == null) randomState = new RandomState(((ServerLevel) level).getSeed()); return randomState; }
}
