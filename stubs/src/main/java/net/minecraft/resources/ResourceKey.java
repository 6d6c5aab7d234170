// Plain stand-in for net.minecraft.resources.ResourceKey; not the real API.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

// Interned: one key object per registry and id, so keys compare by identity.
public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final Identifier registry, identifier;
    private ResourceKey(Identifier registry, Identifier identifier) { this.registry = registry; this.identifier = identifier; }
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> of(Identifier registry, Identifier id) { return (ResourceKey<T>) INTERNED.computeIfAbsent(registry + " / " + id, k -> new ResourceKey<>(registry, id)); }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) { return of(registry.identifier, id); }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) { return of(Identifier.withDefaultNamespace("root"), id); }
    /**
     * An invalid id string throws IllegalArgumentException while decoding, where Minecraft's key
     * codec gives an error result instead.
     */
    public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return Codec.STRING.xmap(s -> create(registry, Identifier.parse(s)), k -> k.identifier.toString()); }
    public Identifier identifier() { return identifier; }
    public Identifier registry() { return registry; }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + identifier + "]"; }
}
