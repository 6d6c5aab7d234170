// Plain stand-in for net.minecraft.nbt.IntTag; not the real API.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public Number box() { return value; }
}
