// Plain stand-in for net.minecraft.world.level.block.state.StateDefinition; not the real API.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    public interface Factory<O, S> { S create(O owner, Map<Property<?>, Comparable<?>> values); }
    private final O owner; private final Map<String, Property<?>> properties; private final List<S> states = new ArrayList<>();
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();

    private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner; this.properties = properties;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>(); combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) for (Comparable<?> value : property.getPossibleValues()) { Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(combo); m.put(property, value); next.add(m); }
            combos = next;
        }
        for (Map<Property<?>, Comparable<?>> combo : combos) { Map<Property<?>, Comparable<?>> fixed = java.util.Collections.unmodifiableMap(combo); S state = factory.create(owner, fixed); states.add(state); byValues.put(fixed, state); }
    }
    public S any() { return states.getFirst(); }
    public Property<?> getProperty(String name) { return properties.get(name); }
    public S getState(Map<Property<?>, Comparable<?>> values) { return byValues.get(values); }

    public static class Builder<O, S> {
        private final O owner; private final Map<String, Property<?>> properties = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }
        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> p : added) { if (properties.containsKey(p.getName())) throw new IllegalArgumentException(owner + " has duplicate property " + p.getName()); properties.put(p.getName(), p); }
            return this;
        }
        public StateDefinition<O, S> create(Factory<O, S> factory) { return new StateDefinition<>(owner, new LinkedHashMap<>(properties), factory); }
    }
}
