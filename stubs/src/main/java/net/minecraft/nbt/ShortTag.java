// Plain stand-in for net.minecraft.nbt.ShortTag; not the real API.
package net.minecraft.nbt;

public record ShortTag(short value) implements NumericTag {
    public static ShortTag valueOf(short value) { return new ShortTag(value); }
    public byte getId() { return 2; }
    public ShortTag copy() { return this; }
    public Number box() { return value; }
    @Override public String toString() { return String.valueOf(value); }
}
