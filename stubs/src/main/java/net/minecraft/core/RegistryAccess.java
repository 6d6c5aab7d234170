// Plain stand-in for net.minecraft.core.RegistryAccess; not the real API.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    public record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {}
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

    public RegistryAccess(Collection<? extends Registry<?>> contents) { contents.forEach(r -> registries.put(r.key(), r)); }

    @SuppressWarnings("unchecked")
    @Override public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return Optional.ofNullable((Registry<T>) registries.get(key)); }
    @Override public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry " + key)); }
    public Stream<RegistryEntry<?>> registries() { return registries.values().stream().map(RegistryAccess::entry); }
    private static <T> RegistryEntry<T> entry(Registry<T> registry) { return new RegistryEntry<>(registry.key(), registry); }
}
