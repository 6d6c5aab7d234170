// Plain stand-in for net.minecraft.nbt.FloatTag; not the real API.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public byte getId() { return 5; }
    public FloatTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
