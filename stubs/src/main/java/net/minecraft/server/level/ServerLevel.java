// Plain stand-in for net.minecraft.server.level.ServerLevel; not the real API.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server; private final long seed;
    public ServerLevel(MinecraftServer server, long seed) { super(false, seed); this.server = server; this.seed = seed; }
    @Override public MinecraftServer getServer() { return server; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    @Override public long getSeed() { return seed; }
    @Override public ServerLevel getLevel() { return this; }
    @Override public ServerChunkCache getChunkSource() { return (ServerChunkCache) super.getChunkSource(); }
    @Override public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public StructureTemplateManager getStructureTemplateManager() { return server.getStructureTemplateManager(); }
    // No client sees particles here; the count of players reached is therefore zero.
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    public void invalidateCapabilities(BlockPos pos) {}
    // The stand-in generates no structures, so there is none to find.
    public BlockPos findNearestMapStructure(HolderSet<Structure> structures, BlockPos origin, int radius, boolean skipKnown) { return null; }
}
