// Plain stand-in for net.minecraft.server.packs.PackMetadataResources; not the real API.
package net.minecraft.server.packs;

public interface PackMetadataResources { PackLocationInfo location(); }
