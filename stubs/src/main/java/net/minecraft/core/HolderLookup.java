// Plain stand-in for net.minecraft.core.HolderLookup; not the real API.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.*;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Optional<Holder.Reference<T>> get(ResourceKey<T> key);
        Holder.Reference<T> getOrThrow(ResourceKey<T> key);
        Stream<Holder.Reference<T>> listElements();
    }

    interface Provider {
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry " + key)); }
        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) { return RegistryOps.create(ops, this); }
    }
}
