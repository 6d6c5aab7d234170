// Plain stand-in for net.minecraft.client.server.IntegratedServer; not the real API.
package net.minecraft.client.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;

public final class IntegratedServer extends MinecraftServer {
    public IntegratedServer(ResourceManager resources, RegistryAccess registries, long seed) { super(resources, registries, seed); }
}
