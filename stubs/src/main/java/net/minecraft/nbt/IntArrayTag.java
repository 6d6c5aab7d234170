// Plain stand-in for net.minecraft.nbt.IntArrayTag; not the real API.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
    public IntArrayTag copy() { return new IntArrayTag(value.clone()); }
}
