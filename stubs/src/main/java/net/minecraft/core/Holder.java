// Plain stand-in for net.minecraft.core.Holder; not the real API.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    default boolean is(TagKey<T> tag) { return false; }
    default boolean is(ResourceKey<T> key) { return unwrapKey().filter(key::equals).isPresent(); }
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(Registry<T> owner, ResourceKey<T> key, T value) implements Holder<T> {
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(TagKey<T> tag) { return owner.tagContains(tag, value); }
    }
}
