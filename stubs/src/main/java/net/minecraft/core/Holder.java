// Plain stand-in for net.minecraft.core.Holder; not the real API.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    default boolean is(TagKey<T> tag) { return false; }
    default boolean is(ResourceKey<T> key) { return unwrapKey().filter(key::equals).isPresent(); }
    default boolean is(Identifier id) { return unwrapKey().filter(k -> k.identifier().equals(id)).isPresent(); }
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {}

    final class Reference<T> implements Holder<T> {
        private final Registry<T> owner; private final ResourceKey<T> key; private final T value;
        Reference(Registry<T> owner, ResourceKey<T> key, T value) { this.owner = owner; this.key = key; this.value = value; }
        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(TagKey<T> tag) { return owner.tagContains(tag, value); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
