// Plain stand-in for net.minecraft.server.level.ServerPlayer; not the real API.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); this.server = server; }
    public MinecraftServer getServer() { return server; }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        if (level != level()) { setLevel(level); level.addFreshEntity(this); }
        snapTo(relatives.contains(Relative.X) ? getX() + x : x, relatives.contains(Relative.Y) ? getY() + y : y, relatives.contains(Relative.Z) ? getZ() + z : z,
                relatives.contains(Relative.Y_ROT) ? getYRot() + yRot : yRot, relatives.contains(Relative.X_ROT) ? getXRot() + xRot : xRot);
        setYHeadRot(getYRot());
        return true;
    }
    public void onUpdateAbilities() {}
    // Keeps identity, game mode and abilities; everything else only when keepEverything (not after a death).
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        setUUID(old.getUUID());
        setGameMode(old.gameMode());
        getAbilities().flying = old.getAbilities().flying;
        if (keepEverything) {
            for (int i = 0; i < getInventory().getContainerSize(); i++) getInventory().setItem(i, old.getInventory().getItem(i));
            getInventory().setSelectedSlot(old.getInventory().getSelectedSlot());
            setHealth(old.getHealth());
        }
    }
}
