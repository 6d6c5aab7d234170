// Plain stand-in for net.minecraft.server.packs.repository.Pack; not the real API.
package net.minecraft.server.packs.repository;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;
import net.minecraft.world.flag.FeatureFlagSet;

public class Pack {
    public enum Position { TOP, BOTTOM }
    public interface ResourcesSupplier {
        PackMetadataResources openMetadata(PackLocationInfo location);
        Stream<PackResources> openResources(PackLocationInfo location, Metadata metadata);
    }
    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays, boolean isHidden) {}

    private final PackLocationInfo location; private final ResourcesSupplier resources; private final Metadata metadata; private final PackSelectionConfig selectionConfig;
    public Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) { this.location = location; this.resources = resources; this.metadata = metadata; this.selectionConfig = selectionConfig; }
    public PackLocationInfo location() { return location; }
    public String getId() { return location.id(); }
    public Metadata metadata() { return metadata; }
    public PackSelectionConfig selectionConfig() { return selectionConfig; }
    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }
    public List<PackResources> open() { return resources.openResources(location, metadata).toList(); }
}
