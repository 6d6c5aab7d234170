// Plain stand-in for net.minecraft.core.HolderSet; not the real API.
package net.minecraft.core;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();
    default boolean contains(Holder<T> holder) { return stream().anyMatch(h -> h == holder || h.value() == holder.value()); }
    default int size() { return (int) stream().count(); }
    default java.util.Iterator<Holder<T>> iterator() { return stream().iterator(); }

    @SafeVarargs static <T> HolderSet<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }
    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> { public Stream<Holder<T>> stream() { return contents.stream(); } }

    // A tag-backed set reads the registry's current tag binding each time it is used.
    record Named<T>(TagKey<T> key, Supplier<List<Holder<T>>> contents) implements HolderSet<T> { public Stream<Holder<T>> stream() { return contents.get().stream(); } }
}
