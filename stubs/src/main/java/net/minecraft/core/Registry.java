// Plain stand-in for net.minecraft.core.Registry; not the real API.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.callback.AddCallback;

// Ids, keys and values kept in insertion order; aliases resolve but are not listed; add callbacks fire on register.
public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<Identifier, Identifier> aliases = new HashMap<>();
    private final List<AddCallback<T>> callbacks = new ArrayList<>();
    private Map<TagKey<T>, Set<T>> tags = Map.of();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public T register(ResourceKey<T> entryKey, T value) { registerForHolder(entryKey, value); return value; }
    /**
     * This stub never freezes, so registering always works; Minecraft throws once a registry is
     * frozen.
     */
    public Holder.Reference<T> registerForHolder(ResourceKey<T> entryKey, T value) {
        if (byId.containsKey(entryKey.identifier()) || byValue.containsKey(value)) throw new IllegalStateException("Duplicate registration " + entryKey);
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byId.put(entryKey.identifier(), ref); byValue.put(value, ref);
        for (AddCallback<T> callback : List.copyOf(callbacks)) callback.onAdd(this, byId.size() - 1, entryKey, value);
        return ref;
    }
    private Holder.Reference<T> ref(Identifier id) { for (int hops = 0; id != null && !byId.containsKey(id) && hops < 64; hops++) id = aliases.get(id); return id == null ? null : byId.get(id); }

    public T getValue(Identifier id) { Holder.Reference<T> r = ref(id); return r == null ? null : r.value(); }
    public T getValue(ResourceKey<T> entryKey) { return getValue(entryKey.identifier()); }
    public Identifier getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().identifier(); }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public boolean containsKey(Identifier id) { return ref(id) != null; }
    public int size() { return byId.size(); }
    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return Optional.ofNullable(ref(entryKey.identifier())); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> entryKey) { return get(entryKey).orElseThrow(() -> new IllegalStateException("Missing " + entryKey)); }

    // Entries by id (aliases resolve); the id written is the registered one.
    public void addAlias(Identifier from, Identifier to) { if (!from.equals(to)) aliases.putIfAbsent(from, to); }
    public void addCallback(AddCallback<T> callback) { callbacks.add(callback); }
    /**
     * Tags are a plain value map replaced wholesale here; Minecraft binds them to holders and
     * named holder sets.
     */
    public void bindTags(Map<TagKey<T>, Set<T>> bound) { tags = bound; }
    public boolean tagContains(TagKey<T> tag, T value) { return tags.getOrDefault(tag, Set.of()).contains(value); }
}
