// Plain stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager; not the real API.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.*;

// Templates come from data/<ns>/structure/<path>.nbt in the server's resources, read once and kept.
public class StructureTemplateManager {
    private final ResourceManager resources; private final Map<Identifier, Optional<StructureTemplate>> loaded = new HashMap<>();
    public StructureTemplateManager(ResourceManager resources) { this.resources = resources; }
    public Optional<StructureTemplate> get(Identifier id) { return loaded.computeIfAbsent(id, this::load); }
    public StructureTemplate getOrCreate(Identifier id) {
        Optional<StructureTemplate> found = get(id);
        if (found.isPresent()) return found.get();
        StructureTemplate created = new StructureTemplate(); loaded.put(id, Optional.of(created)); return created;
    }
    public Stream<Identifier> listTemplates() {
        return resources.listResources("structure", id -> id.getPath().endsWith(".nbt")).keySet().stream()
                .map(id -> id.withPath(id.getPath().substring("structure/".length(), id.getPath().length() - ".nbt".length())));
    }
    private Optional<StructureTemplate> load(Identifier id) {
        Optional<Resource> resource = resources.getResource(id.withPath("structure/" + id.getPath() + ".nbt"));
        if (resource.isEmpty()) return Optional.empty();
        try (InputStream in = resource.get().open()) {
            StructureTemplate template = new StructureTemplate();
            template.load(BuiltInRegistries.BLOCK, NbtIo.readCompressed(in, NbtAccounter.unlimitedHeap()));
            return Optional.of(template);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read structure " + id, e);
        }
    }
}
