// Plain stand-in for net.minecraft.nbt.StringTag; not the real API.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }
    public StringTag copy() { return this; }
}
