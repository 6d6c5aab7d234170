// Plain stand-in for net.minecraft.nbt.IntArrayTag; not the real API.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
    public byte getId() { return 11; }
    public IntArrayTag copy() { return new IntArrayTag(value.clone()); }
    public int[] getAsArray() { return value; }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && java.util.Arrays.equals(value, t.value); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(value); }
    @Override public String toString() { return java.util.Arrays.toString(value); }
}
