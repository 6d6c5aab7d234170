// Plain stand-in for net.minecraft.nbt.ByteTag; not the real API.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public byte getId() { return 1; }
    public ByteTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
