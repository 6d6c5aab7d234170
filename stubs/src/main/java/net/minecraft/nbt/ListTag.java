// Plain stand-in for net.minecraft.nbt.ListTag; not the real API.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    public byte getId() { return 9; }
    public ListTag copy() { ListTag out = new ListTag(); list.forEach(t -> out.list.add(t.copy())); return out; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    @Override public void add(int i, Tag t) { list.add(i, java.util.Objects.requireNonNull(t)); }
    @Override public Tag remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
    private Tag at(int i) { return i >= 0 && i < list.size() ? list.get(i) : null; }
    public Optional<CompoundTag> getCompound(int i) { return at(i) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public CompoundTag getCompoundOrEmpty(int i) { return getCompound(i).orElseGet(CompoundTag::new); }
    public Optional<ListTag> getList(int i) { return at(i) instanceof ListTag l ? Optional.of(l) : Optional.empty(); }
    public Optional<Integer> getInt(int i) { return at(i) instanceof NumericTag n ? Optional.of(n.box().intValue()) : Optional.empty(); }
    public int getIntOr(int i, int fallback) { return getInt(i).orElse(fallback); }
    public Optional<Double> getDouble(int i) { return at(i) instanceof NumericTag n ? Optional.of(n.box().doubleValue()) : Optional.empty(); }
    public double getDoubleOr(int i, double fallback) { return getDouble(i).orElse(fallback); }
    public Optional<String> getString(int i) { return at(i) instanceof StringTag s ? Optional.of(s.value()) : Optional.empty(); }
    public String getStringOr(int i, String fallback) { return getString(i).orElse(fallback); }
}
