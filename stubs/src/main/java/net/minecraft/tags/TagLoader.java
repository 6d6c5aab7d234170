// Plain stand-in for net.minecraft.tags.TagLoader; not the real API.
package net.minecraft.tags;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.*;

// Reads data/<ns>/tags/<registry>/<path>.json ("values": ids and #tag references) and binds them to each registry.
public final class TagLoader {
    public static int loadAll(ResourceManager resources, RegistryAccess registries) { return registries.registries().mapToInt(entry -> load(resources, entry.value())).sum(); }

    private static <T> int load(ResourceManager resources, Registry<T> registry) {
        String dir = "tags/" + registry.key().identifier().getPath();
        Map<Identifier, List<String>> raw = new HashMap<>();
        resources.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((id, stack) -> {
            List<String> values = new ArrayList<>();
            for (Resource resource : stack) try (Reader in = new InputStreamReader(resource.open())) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                // The "required" flag of object entries is ignored here. Minecraft rejects a tag
                // whose required entry is missing, while this loader silently skips any unknown
                // id.
                for (JsonElement value : json.getAsJsonArray("values")) values.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
            } catch (IOException e) { throw new UncheckedIOException("Cannot read tag " + id, e); }
            raw.put(id.withPath(id.getPath().substring(dir.length() + 1, id.getPath().length() - 5)), values);
        });
        Map<TagKey<T>, Set<T>> bound = new HashMap<>();
        for (Identifier tag : raw.keySet()) bound.put(new TagKey<>(registry.key(), tag), resolve(registry, raw, tag, new HashSet<>()));
        registry.bindTags(bound);
        return bound.size();
    }
    private static <T> Set<T> resolve(Registry<T> registry, Map<Identifier, List<String>> raw, Identifier tag, Set<Identifier> seen) {
        Set<T> out = new HashSet<>();
        // A tag seen earlier in this resolve adds nothing, where Minecraft reports reference
        // cycles as errors.
        if (seen.add(tag)) for (String value : raw.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) out.addAll(resolve(registry, raw, Identifier.parse(value.substring(1)), seen));
            else { T element = registry.getValue(Identifier.parse(value)); if (element != null) out.add(element); }
        }
        return out;
    }
    private TagLoader() {}
}
