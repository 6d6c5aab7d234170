// Plain stand-in for net.minecraft.nbt.ByteTag; not the real API.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public Number box() { return value; }
}
