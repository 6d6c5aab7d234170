// Plain stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance; not the real API.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Holds only a base value, while the game's instance also keeps modifiers.
 */
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;
    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
}
