// Plain stand-in for net.minecraft.server.level.ServerBossEvent; not the real API.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { super(id, name, color, overlay); }
    /**
     * Only records the player, while Minecraft also sends the bar to that player's client.
     */
    public void addPlayer(ServerPlayer player) { players.add(player); }
    public void removePlayer(ServerPlayer player) { players.remove(player); }
    public void removeAllPlayers() { players.clear(); }
    public Collection<ServerPlayer> getPlayers() { return players; }
}
