// Plain stand-in for net.neoforged.neoforge.capabilities.BlockCapability; not the real API.
package net.neoforged.neoforge.capabilities;

// Nothing in the stand-in asks blocks for capabilities, so providers are not kept.
public final class BlockCapability<T, C> {}
