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
    private final ResourceKey<R> key; private Holder.Reference<R> bound;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    @SuppressWarnings("unchecked")
    private Holder.Reference<R> bind() {
        if (bound == null) bound = ((Registry<R>) BuiltInRegistries.registry(ResourceKey.createRegistryKey(key.registry()))).get(key).orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key));
        return bound;
    }
    @Override public R value() { return bind().value(); }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) value(); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return bind().is(tag); }
}
