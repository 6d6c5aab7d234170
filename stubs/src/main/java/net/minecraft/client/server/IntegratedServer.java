// Plain stand-in for net.minecraft.client.server.IntegratedServer; not the real API.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.LevelSettings;

// The single-player server: the stand-in server with the local player placed in its overworld.
public final class IntegratedServer extends MinecraftServer {
    private final ServerPlayer localPlayer;

    public IntegratedServer(Minecraft minecraft, ResourceManager resources, RegistryAccess registries, LevelSettings settings, long seed) {
        super(resources, registries, seed);
        this.localPlayer = getPlayerList().placeNewPlayer(overworld(), "Player");
        localPlayer.setGameMode(settings.gameType());
    }

    public ServerPlayer localPlayer() { return localPlayer; }
}
