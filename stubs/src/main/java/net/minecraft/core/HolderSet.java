// Plain stand-in for net.minecraft.core.HolderSet; not the real API.
package net.minecraft.core;

import java.util.List;

/**
 * A record here; Minecraft's HolderSet is an interface.
 */
public record HolderSet<T>(List<Holder<T>> contents) {
    @SafeVarargs public static <T> HolderSet<T> direct(Holder<T>... holders) { return new HolderSet<>(List.of(holders)); }
    public static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new HolderSet<>(List.copyOf(holders)); }
    public boolean contains(Holder<T> holder) { return contents.stream().anyMatch(h -> h.value() == holder.value()); }
}
