// Plain stand-in for net.minecraft.server.packs.PackResources; not the real API.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources extends PackMetadataResources, AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... path);
    IoSupplier<InputStream> getResource(PackType type, Identifier id);
    void listResources(PackType type, String namespace, String path, ResourceOutput output);
    Set<String> getNamespaces(PackType type);
    /**
     * Closing does nothing by default; the real interface leaves it abstract.
     */
    @Override default void close() {}
    interface ResourceOutput extends BiConsumer<Identifier, IoSupplier<InputStream>> {}
}
