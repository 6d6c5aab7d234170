// Plain stand-in for net.minecraft.server.packs.resources.ResourceManager; not the real API.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.URI;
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

    public Optional<Resource> getResource(Identifier id) {
        for (PackResources pack : packs.reversed()) { IoSupplier<InputStream> s = pack.getResource(type, id); if (s != null) return Optional.of(new Resource(s)); }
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
            pack.listResources(type, namespace, path, (id, s) -> { if (filter.test(id)) out.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(s)); });
        return out;
    }

    // Every classpath root (directory or jar) holding a data/ or assets/ folder, as a pack.
    private static List<PackResources> classpath;
    /**
     * Minecraft's ResourceManager is an interface with no such method. Here the first call turns
     * each classpath directory or jar holding a data or assets folder into a built-in pack and
     * caches the list, so later calls return that same list.
     */
    public static synchronized List<PackResources> classpathPacks() {
        if (classpath != null) return classpath;
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (String marker : List.of("data", "assets")) for (URI uri : Collections.list(ResourceManager.class.getClassLoader().getResources(marker)).stream().map(u -> URI.create(u.toString())).toList()) {
                if (uri.getScheme().equals("file")) roots.add(Path.of(uri).getParent());
                else if (uri.getScheme().equals("jar")) { URI jar = URI.create(uri.toString().substring(0, uri.toString().indexOf("!/")));
                    try { roots.add(FileSystems.newFileSystem(jar, Map.of()).getPath("/")); } catch (FileSystemAlreadyExistsException e) { roots.add(FileSystems.getFileSystem(jar).getPath("/")); } }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return classpath = roots.stream().<PackResources>map(root -> new PathPackResources(new PackLocationInfo("classpath:" + root.toUri(), Component.literal(root.toString()), PackSource.BUILT_IN, Optional.empty()), root)).toList();
    }
}
