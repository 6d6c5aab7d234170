// Plain stand-in for net.minecraft.nbt.StringTag; not the real API.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public byte getId() { return 8; }
    public StringTag copy() { return this; }
    @Override public String toString() { return '"' + value + '"'; }
}
