// Plain stand-in for net.minecraft.world.level.block.state.StateDefinition; not the real API.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

// States are made on first use, one per combination of values.
public final class StateDefinition<O, S> {
    public interface Factory<O, S> { S create(O owner, Map<Property<?>, Comparable<?>> values); }
    private final O owner; private final Factory<O, S> factory; private final Map<String, Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private StateDefinition(O owner, Factory<O, S> factory, Map<String, Property<?>> properties) { this.owner = owner; this.factory = factory; this.properties = properties; }
    public S any() { Map<Property<?>, Comparable<?>> first = new HashMap<>(); for (Property<?> p : properties.values()) first.put(p, p.getPossibleValues().getFirst()); return getState(first); }
    public Property<?> getProperty(String name) { return properties.get(name); }
    public S getState(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> factory.create(owner, v)); }

    public static class Builder<O, S> {
        private final O owner; private final Map<String, Property<?>> properties = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * A repeated name silently replaces the earlier property here, whereas Minecraft's builder
         * throws on a duplicate.
         */
        public Builder<O, S> add(Property<?>... added) { for (Property<?> p : added) properties.put(p.getName(), p); return this; }
        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, factory, properties); }
    }
}
