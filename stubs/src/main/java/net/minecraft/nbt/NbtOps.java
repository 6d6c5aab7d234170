// Plain stand-in for net.minecraft.nbt.NbtOps; not the real API.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.*;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private NbtOps() {}
    // Copies a tag tree into another format, and back (maps become compounds, lists lists, numbers keep their width).
    public static <T> T convertTo(DynamicOps<T> ops, Tag tag) {
        if (ops == (Object) INSTANCE) { @SuppressWarnings("unchecked") T same = (T) tag; return same; }
        return switch (tag) {
            case StringTag s -> ops.createString(s.value());
            case ByteTag b -> ops.createNumeric(b.value());
            case NumericTag n -> ops.createNumeric(n.box());
            case CompoundTag c -> { Map<String, T> map = new LinkedHashMap<>(); for (String k : c.keySet()) map.put(k, convertTo(ops, c.get(k))); yield ops.createMap(map); }
            case EndTag e -> ops.empty();
            default -> { List<T> list = new ArrayList<>(); for (Tag t : INSTANCE.getList(tag).getOrThrow()) list.add(convertTo(ops, t)); yield ops.createList(list); }
        };
    }
    public static <T> Tag convertFrom(DynamicOps<T> ops, T value) {
        if (ops == (Object) INSTANCE) return (Tag) value;
        var map = ops.getMap(value); if (map.isSuccess()) { CompoundTag c = new CompoundTag(); map.getOrThrow().forEach((k, v) -> c.put(k, convertFrom(ops, v))); return c; }
        var list = ops.getList(value); if (list.isSuccess()) { ListTag l = new ListTag(); list.getOrThrow().forEach(v -> l.add(convertFrom(ops, v))); return l; }
        var string = ops.getStringValue(value); if (string.isSuccess()) return StringTag.valueOf(string.getOrThrow());
        var number = ops.getNumberValue(value); if (number.isSuccess()) return INSTANCE.createNumeric(number.getOrThrow());
        return EndTag.INSTANCE;
    }
    public Tag empty() { return EndTag.INSTANCE; }
    public Tag createString(String v) { return StringTag.valueOf(v); }
    public DataResult<String> getStringValue(Tag in) { return in instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + in); }
    public Tag createNumeric(Number v) {
        return switch (v) { case Byte b -> ByteTag.valueOf(b); case Short s -> ShortTag.valueOf(s); case Integer i -> IntTag.valueOf(i); case Long l -> LongTag.valueOf(l);
            case Float f -> FloatTag.valueOf(f); default -> DoubleTag.valueOf(v.doubleValue()); };
    }
    public DataResult<Number> getNumberValue(Tag in) { return in instanceof NumericTag n ? DataResult.success(n.box()) : DataResult.error(() -> "Not a number: " + in); }
    public Tag createBoolean(boolean v) { return ByteTag.valueOf((byte) (v ? 1 : 0)); }
    public Tag createList(List<Tag> values) { ListTag list = new ListTag(); list.addAll(values); return list; }
    public DataResult<List<Tag>> getList(Tag in) {
        List<Tag> out = new ArrayList<>();
        switch (in) {
            case ListTag l -> out.addAll(l);
            case IntArrayTag a -> { for (int v : a.value()) out.add(IntTag.valueOf(v)); }
            case ByteArrayTag a -> { for (byte v : a.value()) out.add(ByteTag.valueOf(v)); }
            case LongArrayTag a -> { for (long v : a.value()) out.add(LongTag.valueOf(v)); }
            default -> { return DataResult.error(() -> "Not a list: " + in); }
        }
        return DataResult.success(out);
    }
    public Tag createMap(Map<String, Tag> values) { CompoundTag c = new CompoundTag(); values.forEach(c::put); return c; }
    public DataResult<Map<String, Tag>> getMap(Tag in) {
        if (!(in instanceof CompoundTag c)) return DataResult.error(() -> "Not a compound: " + in);
        Map<String, Tag> out = new LinkedHashMap<>(); for (String k : c.keySet()) out.put(k, c.get(k)); return DataResult.success(out);
    }
}
