// Plain stand-in for net.minecraft.nbt.ByteArrayTag; not the real API.
package net.minecraft.nbt;

public record ByteArrayTag(byte[] value) implements Tag {
    public byte getId() { return 7; }
    public ByteArrayTag copy() { return new ByteArrayTag(value.clone()); }
    public byte[] getAsArray() { return value; }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && java.util.Arrays.equals(value, t.value); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(value); }
    @Override public String toString() { return java.util.Arrays.toString(value); }
}
