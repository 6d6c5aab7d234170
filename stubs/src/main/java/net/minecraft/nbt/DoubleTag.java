// Plain stand-in for net.minecraft.nbt.DoubleTag; not the real API.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public Number box() { return value; }
}
