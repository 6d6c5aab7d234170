// Plain stand-in for net.minecraft.network.RegistryFriendlyByteBuf; not the real API.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;
    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) { this.registryAccess = registryAccess; }
    public RegistryAccess registryAccess() { return registryAccess; }
}
