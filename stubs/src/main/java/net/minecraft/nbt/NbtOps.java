// Plain stand-in for net.minecraft.nbt.NbtOps; not the real API.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private NbtOps() {}
    public Tag toTag(Tag value) { return value; }
    public Tag fromTag(Tag tag) { return tag; }
}
