// Plain stand-in for net.minecraft.nbt.FloatTag; not the real API.
package net.minecraft.nbt;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public Number box() { return value; }
}
