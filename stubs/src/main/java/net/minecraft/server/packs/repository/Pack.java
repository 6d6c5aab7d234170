// Plain stand-in for net.minecraft.server.packs.repository.Pack; not the real API.
package net.minecraft.server.packs.repository;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;
import net.minecraft.world.flag.FeatureFlagSet;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
    public enum Position { TOP, BOTTOM }
    public interface ResourcesSupplier {
        PackMetadataResources openMetadata(PackLocationInfo location);
        Stream<PackResources> openResources(PackLocationInfo location, Metadata metadata);
    }
    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays, boolean isHidden) {}
    public Position getDefaultPosition() { return selectionConfig.defaultPosition(); }
    public List<PackResources> open() { return resources.openResources(location, metadata).toList(); }
}
