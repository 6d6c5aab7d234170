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
    public Path root() { return root; }

    private static IoSupplier<InputStream> file(Path path) { return Files.isRegularFile(path) ? () -> Files.newInputStream(path) : null; }
    @Override public IoSupplier<InputStream> getRootResource(String... path) { return file(root.resolve(String.join("/", path))); }
    @Override public IoSupplier<InputStream> getResource(PackType type, Identifier id) { return file(root.resolve(type.getDirectory()).resolve(id.getNamespace()).resolve(id.getPath())); }
    @Override public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path base = root.resolve(type.getDirectory()).resolve(namespace);
        Path start = base.resolve(path);
        if (!Files.isDirectory(start)) return;
        try (Stream<Path> files = Files.walk(start)) {
            files.filter(Files::isRegularFile).sorted().forEach(file -> {
                String relative = base.relativize(file).toString().replace('\\', '/');
                Identifier id = Identifier.tryParse(namespace + ":" + relative);
                if (id != null) output.accept(id, () -> Files.newInputStream(file));
            });
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    @Override public Set<String> getNamespaces(PackType type) {
        Path dir = root.resolve(type.getDirectory());
        Set<String> out = new TreeSet<>();
        if (Files.isDirectory(dir)) try (Stream<Path> list = Files.list(dir)) { list.filter(Files::isDirectory).forEach(p -> out.add(p.getFileName().toString().replace("/", ""))); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }
    @Override public void close() {}
}
