// Plain stand-in for net.minecraft.server.packs.AbstractPackMetadataResources; not the real API.
package net.minecraft.server.packs;

public abstract class AbstractPackMetadataResources implements PackMetadataResources {
    private final PackLocationInfo location;
    protected AbstractPackMetadataResources(PackLocationInfo location) { this.location = location; }
    @Override public PackLocationInfo location() { return location; }
}
