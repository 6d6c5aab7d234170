// Plain stand-in for net.minecraft.nbt.CompoundTag; not the real API.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.*;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(new Codec.Encoder<>() {
        public <T> com.mojang.serialization.DataResult<T> encode(com.mojang.serialization.DynamicOps<T> ops, CompoundTag tag) { return com.mojang.serialization.DataResult.success(NbtOps.convertTo(ops, tag)); }
    }, new Codec.Decoder<>() {
        public <T> com.mojang.serialization.DataResult<CompoundTag> decode(com.mojang.serialization.DynamicOps<T> ops, T in) { return NbtOps.convertFrom(ops, in) instanceof CompoundTag c ? com.mojang.serialization.DataResult.success(c) : com.mojang.serialization.DataResult.error(() -> "Not a compound: " + in); }
    });
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public byte getId() { return 10; }
    public CompoundTag copy() { CompoundTag out = new CompoundTag(); tags.forEach((k, v) -> out.tags.put(k, v.copy())); return out; }
    public Tag put(String key, Tag value) { return tags.put(key, java.util.Objects.requireNonNull(value)); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((k, v) -> { if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.merge(c); else tags.put(k, v.copy()); });
        return this;
    }

    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }
    public void putByte(String key, byte value) { put(key, ByteTag.valueOf(value)); }
    public void putShort(String key, short value) { put(key, ShortTag.valueOf(value)); }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
    public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
    public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
    public void putIntArray(String key, int[] value) { put(key, new IntArrayTag(value)); }

    private Optional<Number> number(String key) { return tags.get(key) instanceof NumericTag n ? Optional.of(n.box()) : Optional.empty(); }
    public Optional<Boolean> getBoolean(String key) { return number(key).map(n -> n.byteValue() != 0); }
    public Optional<Byte> getByte(String key) { return number(key).map(Number::byteValue); }
    public Optional<Short> getShort(String key) { return number(key).map(Number::shortValue); }
    public Optional<Integer> getInt(String key) { return number(key).map(Number::intValue); }
    public Optional<Long> getLong(String key) { return number(key).map(Number::longValue); }
    public Optional<Float> getFloat(String key) { return number(key).map(Number::floatValue); }
    public Optional<Double> getDouble(String key) { return number(key).map(Number::doubleValue); }
    public Optional<String> getString(String key) { return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public Optional<ListTag> getList(String key) { return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public Optional<int[]> getIntArray(String key) { return tags.get(key) instanceof IntArrayTag a ? Optional.of(a.value()) : Optional.empty(); }
    public boolean getBooleanOr(String key, boolean fallback) { return getBoolean(key).orElse(fallback); }
    public byte getByteOr(String key, byte fallback) { return getByte(key).orElse(fallback); }
    public short getShortOr(String key, short fallback) { return getShort(key).orElse(fallback); }
    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
    public long getLongOr(String key, long fallback) { return getLong(key).orElse(fallback); }
    public float getFloatOr(String key, float fallback) { return getFloat(key).orElse(fallback); }
    public double getDoubleOr(String key, double fallback) { return getDouble(key).orElse(fallback); }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

    public <T> void store(String key, Codec<T> codec, T value) { put(key, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()); }
    public <T> Optional<T> read(String key, Codec<T> codec) { Tag tag = tags.get(key); return tag == null ? Optional.empty() : codec.parse(NbtOps.INSTANCE, tag).result(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
