// Plain stand-in for net.neoforged.neoforge.registries.DeferredHolder; not the real API.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

// Resolves its key in the built-in registry on first use after registration.
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<? extends Registry<R>> registryKey; protected final ResourceKey<R> key;
    private Holder.Reference<R> bound;
    protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceKey<R> key) { this.registryKey = registryKey; this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) { return new DeferredHolder<>(registryKey, ResourceKey.create(registryKey, id)); }

    @SuppressWarnings("unchecked")
    private Optional<Holder.Reference<R>> bind() {
        if (bound == null) { Registry<R> registry = (Registry<R>) BuiltInRegistries.registry(registryKey); if (registry != null) bound = registry.get(key).orElse(null); }
        return Optional.ofNullable(bound);
    }
    @Override public R value() { return bind().orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key)).value(); }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) value(); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return bind().map(r -> r.is(tag)).orElse(false); }
    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key == key; }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
