// Plain stand-in for net.minecraft.server.level.ServerPlayer; not the real API.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    // Relative flags are ignored.
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        if (level != level()) { setLevel(level); level.addFreshEntity(this); }
        snapTo(x, y, z, yRot, xRot);
        return true;
    }
    /**
     * Does nothing, while Minecraft sends the player's abilities to its client.
     */
    public void onUpdateAbilities() {}
}
