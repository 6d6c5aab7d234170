// Plain stand-in for net.minecraft.world.entity.ai.attributes.Attribute; not the real API.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId, double defaultValue, double min, double max) {
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.clamp(value, min, max); }
}
