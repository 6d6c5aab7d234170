// Plain stand-in for net.minecraft.core.RegistryAccess; not the real API.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess implements HolderLookup.Provider {
    public record RegistryEntry<T>(Registry<T> value) {}
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
    public RegistryAccess(Collection<? extends Registry<?>> contents) { contents.forEach(r -> registries.put(r.key(), r)); }
    @SuppressWarnings("unchecked")
    @Override public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return (Registry<T>) Objects.requireNonNull(registries.get(key), () -> "Missing registry " + key); }
    public Stream<RegistryEntry<?>> registries() { return registries.values().stream().map(RegistryEntry::new); }
}
