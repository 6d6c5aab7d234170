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
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    public ServerPlayer placeNewPlayer(ServerLevel level, String name) { return add(new ServerPlayer(server, level, name)); }
    private ServerPlayer add(ServerPlayer player) { players.add(player); player.level().addFreshEntity(player); return player; }
    // The new player keeps id, game mode and position; listeners copy the rest through PlayerEvent.Clone.
    public ServerPlayer respawn(ServerPlayer old, boolean keepAllPlayerData, Entity.RemovalReason reason) {
        players.remove(old);
        old.remove(reason);
        ServerPlayer fresh = new ServerPlayer(server, old.level(), old.getScoreboardName());
        fresh.setUUID(old.getUUID());
        fresh.setGameMode(old.gameMode());
        // Minecraft places a respawned player at the respawn point, such as a bed or the world
        // spawn, while this stub keeps the old position.
        fresh.snapTo(old.position());
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepAllPlayerData));
        return add(fresh);
    }
}
