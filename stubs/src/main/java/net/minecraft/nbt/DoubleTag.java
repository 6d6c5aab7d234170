// Plain stand-in for net.minecraft.nbt.DoubleTag; not the real API.
package net.minecraft.nbt;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public byte getId() { return 6; }
    public DoubleTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
