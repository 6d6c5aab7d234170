// Plain stand-in for net.minecraft.world.level.block.state.properties.Property; not the real API.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

/**
 * Compared by identity here, because there is no equals; Minecraft's properties are equal by name
 * and value type.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name; private final List<T> values;
    protected Property(String name, List<T> values) { this.name = name; this.values = values; }
    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    public String getName(T value) { return value.toString(); }
    @Override public String toString() { return name; }
    public Optional<T> getValue(String text) { return values.stream().filter(v -> getName(v).equals(text)).findFirst(); }
}
