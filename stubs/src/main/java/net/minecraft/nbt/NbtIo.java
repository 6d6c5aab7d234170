// Plain stand-in for net.minecraft.nbt.NbtIo; not the real API.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

// Binary named-tag format, gzip wrapped: a compound root with an (ignored) name.
public final class NbtIo {
    public static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        byte type = data.readByte();
        if (type != 10) throw new IOException("Root tag must be a compound, was " + type);
        data.readUTF();
        return (CompoundTag) readPayload(data, type, accounter, 0);
    }

    private static Tag readPayload(DataInput in, byte type, NbtAccounter acc, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deeply");
        acc.accountBytes(8);
        switch (type) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 2: return ShortTag.valueOf(in.readShort());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 5: return FloatTag.valueOf(in.readFloat());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 7: { byte[] a = new byte[in.readInt()]; acc.accountBytes(a.length); in.readFully(a); return new ByteArrayTag(a); }
            case 8: return StringTag.valueOf(in.readUTF());
            case 9: {
                byte element = in.readByte(); int size = in.readInt(); ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readPayload(in, element, acc, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte t; (t = in.readByte()) != 0; ) { String name = in.readUTF(); compound.put(name, readPayload(in, t, acc, depth + 1)); }
                return compound;
            }
            case 11: { int[] a = new int[in.readInt()]; acc.accountBytes(4L * a.length); for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayTag(a); }
            case 12: { long[] a = new long[in.readInt()]; acc.accountBytes(8L * a.length); for (int i = 0; i < a.length; i++) a[i] = in.readLong(); return new LongArrayTag(a); }
            default: throw new IOException("Unknown tag type " + type);
        }
    }

    private static void writePayload(DataOutput out, Tag tag) throws IOException {
        switch (tag) {
            case ByteTag t -> out.writeByte(t.value());
            case ShortTag t -> out.writeShort(t.value());
            case IntTag t -> out.writeInt(t.value());
            case LongTag t -> out.writeLong(t.value());
            case FloatTag t -> out.writeFloat(t.value());
            case DoubleTag t -> out.writeDouble(t.value());
            case ByteArrayTag t -> { out.writeInt(t.value().length); out.write(t.value()); }
            case StringTag t -> out.writeUTF(t.value());
            case ListTag t -> { out.writeByte(t.isEmpty() ? 0 : t.get(0).getId()); out.writeInt(t.size()); for (Tag e : t) writePayload(out, e); }
            case CompoundTag t -> { for (String k : t.keySet()) { Tag v = t.get(k); out.writeByte(v.getId()); out.writeUTF(k); writePayload(out, v); } out.writeByte(0); }
            case IntArrayTag t -> { out.writeInt(t.value().length); for (int v : t.value()) out.writeInt(v); }
            case LongArrayTag t -> { out.writeInt(t.value().length); for (long v : t.value()) out.writeLong(v); }
            default -> throw new IOException("Cannot write " + tag);
        }
    }
    private NbtIo() {}
}
