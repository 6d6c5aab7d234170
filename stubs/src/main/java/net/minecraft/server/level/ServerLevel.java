// Plain stand-in for net.minecraft.server.level.ServerLevel; not the real API.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server; private final long seed;
    // Structure starts the level knows of, by position: nothing generates them here, a test may add some.
    public final Map<BlockPos, Holder<Structure>> structureStarts = new LinkedHashMap<>();
    public ServerLevel(MinecraftServer server, long seed) { super(false, seed); this.server = server; this.seed = seed; }
    @Override public MinecraftServer getServer() { return server; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    public long getSeed() { return seed; }
    @Override public ServerChunkCache getChunkSource() { return (ServerChunkCache) super.getChunkSource(); }
    @Override public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public StructureTemplateManager getStructureTemplateManager() { return server.getStructureTemplateManager(); }
    /**
     * Sends nothing and always returns 0, while Minecraft sends the particles to nearby players
     * and returns how many received them.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    /**
     * Does nothing, while NeoForge drops the capabilities cached for this position.
     */
    public void invalidateCapabilities(BlockPos pos) {}
    // The nearest known start of one of the structures within radius chunks.
    public BlockPos findNearestMapStructure(HolderSet<Structure> structures, BlockPos origin, int radius, boolean skipKnown) {
        BlockPos best = null;
        for (Map.Entry<BlockPos, Holder<Structure>> e : structureStarts.entrySet()) {
            BlockPos p = e.getKey();
            if (structures.contains(e.getValue()) && Math.max(Math.abs((p.getX() >> 4) - (origin.getX() >> 4)), Math.abs((p.getZ() >> 4) - (origin.getZ() >> 4))) <= radius
                    && (best == null || p.distSqr(origin) < best.distSqr(origin))) best = p;
        }
        return best;
    }
}
