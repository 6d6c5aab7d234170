// Plain stand-in for net.minecraft.server.packs.resources.ResourceManager; not the real API.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.PackSource;

// Packs in priority order, lowest first: a later pack's file wins over an earlier one's.
public class ResourceManager {
    private final PackType type; private final List<PackResources> packs;
    public ResourceManager(PackType type, List<PackResources> packs) { this.type = type; this.packs = List.copyOf(packs); }
    public Set<String> getNamespaces() { Set<String> out = new LinkedHashSet<>(); packs.forEach(p -> out.addAll(p.getNamespaces(type))); return out; }

    public Optional<Resource> getResource(Identifier id) {
        for (int i = packs.size() - 1; i >= 0; i--) { IoSupplier<InputStream> s = packs.get(i).getResource(type, id); if (s != null) return Optional.of(new Resource(packs.get(i), s)); }
        return Optional.empty();
    }
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> out = new TreeMap<>();
        listResourceStacks(path, filter).forEach((id, stack) -> out.put(id, stack.getLast()));
        return out;
    }
    public Map<Identifier, List<Resource>> listResourceStacks(String path, Predicate<Identifier> filter) {
        Map<Identifier, List<Resource>> out = new TreeMap<>();
        for (PackResources pack : packs) for (String namespace : pack.getNamespaces(type))
            pack.listResources(type, namespace, path, (id, supplier) -> { if (filter.test(id)) out.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(pack, supplier)); });
        return out;
    }

    // Every classpath root holding a data/ or assets/ folder, as a pack (the mod's own resources and the test resources).
    private static List<PackResources> classpath;
    public static synchronized List<PackResources> classpathPacks() {
        if (classpath != null) return classpath;
        Set<Path> roots = new LinkedHashSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : ResourceManager.class.getClassLoader();
        for (String marker : List.of("data", "assets", "pack.mcmeta")) {
            try {
                for (URL url : Collections.list(loader.getResources(marker))) {
                    URI uri = url.toURI();
                    if (uri.getScheme().equals("file")) roots.add(Path.of(uri).getParent());
                    else if (uri.getScheme().equals("jar")) {
                        String jar = uri.toString().substring(0, uri.toString().indexOf("!/"));
                        FileSystem fs; try { fs = FileSystems.newFileSystem(URI.create(jar), Map.of()); } catch (FileSystemAlreadyExistsException e) { fs = FileSystems.getFileSystem(URI.create(jar)); }
                        roots.add(fs.getPath("/"));
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) { throw new IllegalStateException("Cannot scan classpath", e); }
        }
        List<PackResources> out = new ArrayList<>();
        for (Path root : roots) out.add(new PathPackResources(new PackLocationInfo("classpath:" + root.toUri(), Component.literal(root.toString()), PackSource.BUILT_IN, Optional.empty()), root));
        return classpath = List.copyOf(out);
    }
    public static Map<Identifier, URL> classpathFiles(PackType type, String path, Predicate<Identifier> filter) {
        Map<Identifier, URL> out = new LinkedHashMap<>();
        for (PackResources pack : classpathPacks()) if (pack instanceof PathPackResources p) for (String ns : pack.getNamespaces(type))
            pack.listResources(type, ns, path, (id, s) -> { if (filter.test(id)) try { out.putIfAbsent(id, p.root().resolve(type.getDirectory()).resolve(ns).resolve(id.getPath()).toUri().toURL()); } catch (java.net.MalformedURLException ignored) { } });
        return out;
    }
}
