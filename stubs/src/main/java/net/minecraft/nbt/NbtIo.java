// Plain stand-in for net.minecraft.nbt.NbtIo; not the real API.
package net.minecraft.nbt;

import java.io.*;

// No job reads binary NBT here; only the real game does.
public final class NbtIo {
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException { throw new IOException("Binary NBT is not read by the stand-in"); }
    private NbtIo() {}
}
