// Plain stand-in for net.minecraft.nbt.ListTag; not the real API.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag extends ArrayList<Tag> implements Tag {
    public ListTag copy() { ListTag out = new ListTag(); forEach(t -> out.add(t.copy())); return out; }
    public CompoundTag getCompoundOrEmpty(int i) { return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public int getIntOr(int i, int fallback) { return i < size() && get(i) instanceof NumericTag n ? n.box().intValue() : fallback; }
}
