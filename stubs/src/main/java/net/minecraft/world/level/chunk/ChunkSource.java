// Plain stand-in for net.minecraft.world.level.chunk.ChunkSource; not the real API.
package net.minecraft.world.level.chunk;

import java.util.*;
import net.minecraft.world.level.*;

// Chunks exist once something was set in them or they were asked for.
public class ChunkSource {
    protected final Level level; final Map<Long, LevelChunk> chunks = new LinkedHashMap<>();
    public ChunkSource(Level level) { this.level = level; }
    public LevelChunk getChunkNow(int x, int z) { return chunks.get(ChunkPos.asLong(x, z)); }
    public LevelChunk getChunk(int x, int z) { return chunks.computeIfAbsent(ChunkPos.asLong(x, z), k -> new LevelChunk(level)); }
    public Collection<LevelChunk> getLoadedChunks() { return List.copyOf(chunks.values()); }
}
