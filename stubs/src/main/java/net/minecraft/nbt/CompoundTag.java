// Plain stand-in for net.minecraft.nbt.CompoundTag; not the real API.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.*;

public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = Codec.of(t -> t, t -> (CompoundTag) t);
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public CompoundTag copy() { CompoundTag out = new CompoundTag(); tags.forEach((k, v) -> out.tags.put(k, v.copy())); return out; }
    public Tag put(String key, Tag value) { return tags.put(key, Objects.requireNonNull(value)); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public void remove(String key) { tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public boolean isEmpty() { return tags.isEmpty(); }

    public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf((byte) (value ? 1 : 0))); }
    public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
    public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
    public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }

    private Optional<Number> number(String key) { return tags.get(key) instanceof NumericTag n ? Optional.of(n.box()) : Optional.empty(); }
    public Optional<Integer> getInt(String key) { return number(key).map(Number::intValue); }
    public Optional<String> getString(String key) { return tags.get(key) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public Optional<ListTag> getList(String key) { return tags.get(key) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public boolean getBooleanOr(String key, boolean fallback) { return number(key).map(n -> n.byteValue() != 0).orElse(fallback); }
    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }
    public long getLongOr(String key, long fallback) { return number(key).map(Number::longValue).orElse(fallback); }
    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }
    public CompoundTag getCompoundOrEmpty(String key) { return getCompound(key).orElseGet(CompoundTag::new); }
    public ListTag getListOrEmpty(String key) { return getList(key).orElseGet(ListTag::new); }

    public <T> void store(String key, Codec<T> codec, T value) { put(key, codec.write(value)); }
    public <T> Optional<T> read(String key, Codec<T> codec) { return tags.containsKey(key) ? codec.parse(NbtOps.INSTANCE, tags.get(key)).result() : Optional.empty(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints Java map form here, not the SNBT text Minecraft produces.
     */
    @Override public String toString() { return tags.toString(); }
}
