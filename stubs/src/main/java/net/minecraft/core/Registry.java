// Plain stand-in for net.minecraft.core.Registry; not the real API.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.callback.*;

// Ids, keys and values kept in insertion order; aliases resolve but are not listed; add callbacks fire on register.
public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byIndex = new ArrayList<>();
    private final Map<Identifier, Identifier> aliases = new LinkedHashMap<>();
    private final List<RegistryCallback<T>> callbacks = new ArrayList<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public T register(ResourceKey<T> entryKey, T value) { registerForHolder(entryKey, value); return value; }
    public Holder.Reference<T> registerForHolder(ResourceKey<T> entryKey, T value) {
        Identifier id = entryKey.identifier();
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        if (byValue.containsKey(value)) throw new IllegalStateException("Value registered twice in " + key.identifier() + ": " + value);
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byId.put(id, ref); byValue.put(value, ref); byIndex.add(ref);
        int index = byIndex.size() - 1;
        for (RegistryCallback<T> callback : List.copyOf(callbacks)) if (callback instanceof AddCallback<T> add) add.onAdd(this, index, entryKey, value);
        return ref;
    }

    private Identifier resolve(Identifier id) {
        Identifier current = id;
        for (int hops = 0; !byId.containsKey(current) && aliases.containsKey(current) && hops < 64; hops++) current = aliases.get(current);
        return current;
    }
    private Holder.Reference<T> ref(Identifier id) { return id == null ? null : byId.get(resolve(id)); }

    public T getValue(Identifier id) { Holder.Reference<T> r = ref(id); return r == null ? null : r.value(); }
    public T getValue(ResourceKey<T> entryKey) { return getValue(entryKey.identifier()); }
    public Identifier getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().identifier(); }
    public int getId(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? -1 : byIndex.indexOf(r); }
    public T byId(int index) { return index >= 0 && index < byIndex.size() ? byIndex.get(index).value() : null; }
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { Map<ResourceKey<T>, T> out = new LinkedHashMap<>(); byIndex.forEach(r -> out.put(r.key(), r.value())); return out.entrySet(); }
    public boolean containsKey(Identifier id) { return ref(id) != null; }
    public boolean containsKey(ResourceKey<T> entryKey) { return containsKey(entryKey.identifier()); }
    public int size() { return byIndex.size(); }
    public Stream<T> stream() { return byIndex.stream().map(Holder.Reference::value); }
    @Override public Iterator<T> iterator() { return stream().iterator(); }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(ref(id)); }
    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return get(entryKey.identifier()); }
    @Override public Holder.Reference<T> getOrThrow(ResourceKey<T> entryKey) { return get(entryKey).orElseThrow(() -> new IllegalStateException("Missing key in " + key.identifier() + ": " + entryKey.identifier())); }
    @Override public Stream<Holder.Reference<T>> listElements() { return byIndex.stream(); }

    // Entries by id (aliases resolve); the id written is the registered one.
    public com.mojang.serialization.Codec<T> byNameCodec() {
        return com.mojang.serialization.Codec.STRING.xmap(s -> { T v = getValue(Identifier.parse(s)); if (v == null) throw new IllegalArgumentException("Unknown " + key.identifier() + " entry " + s); return v; }, v -> getKey(v).toString());
    }
    public void addAlias(Identifier from, Identifier to) { if (!from.equals(to)) aliases.putIfAbsent(from, to); }
    public void addCallback(RegistryCallback<T> callback) { callbacks.add(callback); }

    public void bindTags(Map<TagKey<T>, List<T>> bound) { tags.clear(); bound.forEach((tag, values) -> { Set<T> set = Collections.newSetFromMap(new IdentityHashMap<>()); set.addAll(values); tags.put(tag, set); }); }
    public boolean tagContains(TagKey<T> tag, T value) { Set<T> set = tags.get(tag); return set != null && set.contains(value); }
    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) { return new HolderSet.Named<>(tag, () -> tags.getOrDefault(tag, Set.of()).stream().map(v -> (Holder<T>) byValue.get(v)).toList()); }

    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
