// Plain stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance; not the real API.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;
    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    public Holder<Attribute> getAttribute() { return attribute; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }
    public void addTransientModifier(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }
    public boolean removeModifier(Identifier id) { return modifiers.remove(id) != null; }
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) value += m.amount();
        double total = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) total += value * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) total *= 1 + m.amount();
        return attribute.value().sanitizeValue(total);
    }
}
