// Plain stand-in for net.minecraft.server.packs.PathPackResources; not the real API.
package net.minecraft.server.packs;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.IoSupplier;

// A pack whose files sit under a directory (or a jar's root): <root>/<data|assets>/<namespace>/<path>.
public class PathPackResources extends AbstractPackMetadataResources implements PackResources {
    private final Path root;
    public PathPackResources(PackLocationInfo location, Path root) { super(location); this.root = root; }
    private static IoSupplier<InputStream> file(Path path) { return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null; }
    @Override public IoSupplier<InputStream> getRootResource(String... path) { return file(root.resolve(String.join("/", path))); }
    @Override public IoSupplier<InputStream> getResource(PackType type, Identifier id) { return file(root.resolve(type.getDirectory() + "/" + id.getNamespace() + "/" + id.getPath())); }
    @Override public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path base = root.resolve(type.getDirectory() + "/" + namespace);
        if (Files.isDirectory(base.resolve(path))) try (Stream<Path> files = Files.walk(base.resolve(path))) {
            // A file whose path is not a valid identifier, such as one with an uppercase letter,
            // throws and ends the listing, where Minecraft logs that file and skips it.
            files.filter(Files::isRegularFile).forEach(f -> output.accept(Identifier.fromNamespaceAndPath(namespace, base.relativize(f).toString().replace('\\', '/')), file(f)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    @Override public Set<String> getNamespaces(PackType type) {
        Path dir = root.resolve(type.getDirectory());
        if (!Files.isDirectory(dir)) return Set.of();
        try (Stream<Path> list = Files.list(dir)) { return list.map(p -> p.getFileName().toString().replace("/", "")).collect(java.util.stream.Collectors.toSet()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
