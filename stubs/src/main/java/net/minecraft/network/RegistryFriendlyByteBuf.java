// Plain stand-in for net.minecraft.network.RegistryFriendlyByteBuf; not the real API.
package net.minecraft.network;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * The registry access is dropped here. The game's buffer keeps it for registry-aware encoding.
     */
    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) {}
}
