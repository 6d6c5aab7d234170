// Plain stand-in for net.minecraft.resources.ResourceKey; not the real API.
package net.minecraft.resources;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final Identifier registryName, identifier;
    private ResourceKey(Identifier registryName, Identifier identifier) { this.registryName = registryName; this.identifier = identifier; }
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> of(Identifier registry, Identifier id) { return (ResourceKey<T>) INTERNED.computeIfAbsent(registry + " / " + id, k -> new ResourceKey<>(registry, id)); }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return of(registry.identifier, id); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return of(Identifier.withDefaultNamespace("root"), id); }
    public static <T> com.mojang.serialization.Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return com.mojang.serialization.Codec.STRING.xmap(s -> create(registry, Identifier.parse(s)), k -> k.identifier().toString()); }
    public Identifier identifier() { return identifier; }
    public Identifier registry() { return registryName; }
    public boolean isFor(ResourceKey<? extends Registry<?>> registry) { return registryName.equals(registry.identifier()); }
    @SuppressWarnings("unchecked")
    public <E> Optional<ResourceKey<E>> cast(ResourceKey<? extends Registry<E>> registry) { return isFor(registry) ? Optional.of((ResourceKey<E>) this) : Optional.empty(); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
