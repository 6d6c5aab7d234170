// Plain stand-in for net.minecraft.nbt.NbtAccounter; not the real API.
package net.minecraft.nbt;

public final class NbtAccounter {
    private final long quota; private long used;
    private NbtAccounter(long quota) { this.quota = quota; }
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE); }
    public static NbtAccounter create(long quota) { return new NbtAccounter(quota); }
    public void accountBytes(long bytes) { used += bytes; if (used > quota) throw new IllegalStateException("NBT larger than " + quota + " bytes"); }
}
