// Plain stand-in for net.minecraft.core.NonNullList; not the real API.
package net.minecraft.core;

import java.util.*;

// A sized list clears back to its default value.
public class NonNullList<E> extends ArrayList<E> {
    private final E defaultValue;
    private NonNullList(int size, E defaultValue) { super(Collections.nCopies(size, defaultValue)); this.defaultValue = defaultValue; }
    /**
     * This list accepts null elements. The game's NonNullList rejects them on add and set.
     */
    public static <E> NonNullList<E> create() { return new NonNullList<>(0, null); }
    public static <E> NonNullList<E> withSize(int size, E defaultValue) { return new NonNullList<>(size, Objects.requireNonNull(defaultValue)); }
    @Override public void clear() { if (defaultValue == null) super.clear(); else replaceAll(e -> defaultValue); }
}
