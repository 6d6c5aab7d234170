// Plain stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();
    public AttributeMap(AttributeSupplier supplier) { supplier.bases().forEach((attribute, base) -> instances.put(attribute, new AttributeInstance(attribute, base))); }
    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute); }
    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        return instance.getValue();
    }
    public double getBaseValue(Holder<Attribute> attribute) { AttributeInstance instance = instances.get(attribute); return instance == null ? attribute.value().getDefaultValue() : instance.getBaseValue(); }
    public Collection<AttributeInstance> getAttributes() { return instances.values(); }
}
