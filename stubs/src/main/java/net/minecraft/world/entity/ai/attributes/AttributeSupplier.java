// Plain stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public record AttributeSupplier(Map<Holder<Attribute>, Double> bases) {
    public static Builder builder() { return new Builder(); }
    public static final class Builder {
        private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();
        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().defaultValue()); }
        public Builder add(Holder<Attribute> attribute, double base) { bases.put(attribute, base); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(bases)); }
    }
}
