// Plain stand-in for net.minecraft.server.players.PlayerList; not the real API.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    public ServerPlayer placeNewPlayer(ServerLevel level, String name) { ServerPlayer player = new ServerPlayer(server, level, name); players.add(player); level.addFreshEntity(player); return player; }
    public void remove(ServerPlayer player) { players.remove(player); player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER); }
    // A new player object replaces the old one in the same level; listeners copy what must survive through PlayerEvent.Clone.
    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData, Entity.RemovalReason reason) {
        players.remove(old);
        old.remove(reason);
        ServerPlayer fresh = new ServerPlayer(server, old.level(), old.getScoreboardName());
        fresh.restoreFrom(old, keepAllPlayerData);
        fresh.snapTo(old.getX(), old.getY(), old.getZ(), old.getYRot(), old.getXRot());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepAllPlayerData));
        players.add(fresh);
        fresh.level().addFreshEntity(fresh);
        return fresh;
    }
}
