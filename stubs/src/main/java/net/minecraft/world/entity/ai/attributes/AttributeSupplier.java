// Plain stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public final class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> bases;
    private AttributeSupplier(Map<Holder<Attribute>, Double> bases) { this.bases = Map.copyOf(bases); }
    public Map<Holder<Attribute>, Double> bases() { return bases; }
    public boolean hasAttribute(Holder<Attribute> attribute) { return bases.containsKey(attribute); }
    public double getBaseValue(Holder<Attribute> attribute) {
        Double base = bases.get(attribute);
        if (base == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        return base;
    }
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();
        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> attribute, double base) { bases.put(attribute, base); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(bases); }
    }
}
