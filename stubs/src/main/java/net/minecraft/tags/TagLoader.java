// Plain stand-in for net.minecraft.tags.TagLoader; not the real API.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.*;

// Reads data/<ns>/tags/<registry>/<path>.json ("values": ids and #tag references) and binds them to each registry.
public final class TagLoader {
    public static void loadAll(ResourceManager resources, RegistryAccess registries) { registries.registries().forEach(entry -> load(resources, entry.value())); }

    public static <T> void load(ResourceManager resources, Registry<T> registry) {
        String dir = "tags/" + registry.key().identifier().getPath();
        Map<Identifier, List<String>> raw = new LinkedHashMap<>();
        for (Map.Entry<Identifier, List<Resource>> file : resources.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).entrySet()) {
            Identifier id = file.getKey();
            Identifier tag = Identifier.fromNamespaceAndPath(id.getNamespace(), id.getPath().substring(dir.length() + 1, id.getPath().length() - 5));
            for (Resource resource : file.getValue()) {
                try (InputStream in = resource.open()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    List<String> values = json.has("replace") && json.get("replace").getAsBoolean() ? new ArrayList<>() : raw.getOrDefault(tag, new ArrayList<>());
                    for (JsonElement value : json.getAsJsonArray("values")) values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
                    raw.put(tag, values);
                } catch (Exception e) { throw new IllegalStateException("Cannot read tag " + id, e); }
            }
        }
        Map<TagKey<T>, List<T>> bound = new LinkedHashMap<>();
        for (Identifier tag : raw.keySet()) bound.put(TagKey.create(registry.key(), tag), List.copyOf(resolve(registry, raw, tag, new HashSet<>())));
        registry.bindTags(bound);
    }

    private static <T> Set<T> resolve(Registry<T> registry, Map<Identifier, List<String>> raw, Identifier tag, Set<Identifier> visiting) {
        Set<T> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) return out;
        for (String value : raw.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) out.addAll(resolve(registry, raw, Identifier.parse(value.substring(1)), visiting));
            else { T element = registry.getValue(Identifier.parse(value)); if (element != null) out.add(element); }
        }
        visiting.remove(tag);
        return out;
    }
    private TagLoader() {}
}
