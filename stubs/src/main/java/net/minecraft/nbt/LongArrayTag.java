// Plain stand-in for net.minecraft.nbt.LongArrayTag; not the real API.
package net.minecraft.nbt;

public record LongArrayTag(long[] value) implements Tag {
    public byte getId() { return 12; }
    public LongArrayTag copy() { return new LongArrayTag(value.clone()); }
    public long[] getAsArray() { return value; }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && java.util.Arrays.equals(value, t.value); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(value); }
    @Override public String toString() { return java.util.Arrays.toString(value); }
}
