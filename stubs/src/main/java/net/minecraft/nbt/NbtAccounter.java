// Plain stand-in for net.minecraft.nbt.NbtAccounter; not the real API.
package net.minecraft.nbt;

public final class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
