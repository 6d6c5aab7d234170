// Plain stand-in for net.minecraft.world.level.storage.TagValueInput; not the real API.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final ProblemReporter reporter; private final HolderLookup.Provider lookup; private final DynamicOps<Tag> ops; private final CompoundTag input;
    private TagValueInput(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) { this.reporter = reporter; this.lookup = lookup; this.ops = lookup == null ? NbtOps.INSTANCE : lookup.createSerializationContext(NbtOps.INSTANCE); this.input = input; }
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) { return new TagValueInput(reporter, lookup, input); }

    @Override public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag tag = input.get(key); if (tag == null) return Optional.empty();
        Optional<T> value = codec.parse(ops, tag).result(); if (value.isEmpty()) reporter.report("Failed to decode " + key + ": " + tag); return value;
    }
    @Override public Optional<ValueInput> child(String key) { return input.getCompound(key).map(tag -> new TagValueInput(reporter, lookup, tag)); }
    @Override public ValueInput childOrEmpty(String key) { return child(key).orElseGet(() -> new TagValueInput(reporter, lookup, new CompoundTag())); }
    @Override public Optional<ValueInputList> childrenList(String key) { return input.getList(key).map(this::children); }
    @Override public ValueInputList childrenListOrEmpty(String key) { return childrenList(key).orElseGet(() -> children(new ListTag())); }
    private ValueInputList children(ListTag list) {
        List<ValueInput> values = list.stream().filter(CompoundTag.class::isInstance).map(t -> (ValueInput) new TagValueInput(reporter, lookup, (CompoundTag) t)).toList();
        return new ValueInputList() {
            public boolean isEmpty() { return values.isEmpty(); }
            public Stream<ValueInput> stream() { return values.stream(); }
            public Iterator<ValueInput> iterator() { return values.iterator(); }
        };
    }
    @Override public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        return input.getList(key).map(list -> {
            List<T> values = list.stream().flatMap(t -> codec.parse(ops, t).result().stream()).toList();
            return new TypedInputList<>() {
                public boolean isEmpty() { return values.isEmpty(); }
                public Stream<T> stream() { return values.stream(); }
                public Iterator<T> iterator() { return values.iterator(); }
            };
        });
    }
    @Override public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        return list(key, codec).orElseGet(() -> new TypedInputList<>() {
            public boolean isEmpty() { return true; }
            public Stream<T> stream() { return Stream.empty(); }
            public Iterator<T> iterator() { return java.util.Collections.emptyIterator(); }
        });
    }
    @Override public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
    @Override public byte getByteOr(String key, byte fallback) { return input.getByteOr(key, fallback); }
    @Override public int getShortOr(String key, short fallback) { return input.getShortOr(key, fallback); }
    @Override public Optional<Integer> getInt(String key) { return input.getInt(key); }
    @Override public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
    @Override public Optional<Long> getLong(String key) { return input.getLong(key); }
    @Override public long getLongOr(String key, long fallback) { return input.getLongOr(key, fallback); }
    @Override public float getFloatOr(String key, float fallback) { return input.getFloatOr(key, fallback); }
    @Override public double getDoubleOr(String key, double fallback) { return input.getDoubleOr(key, fallback); }
    @Override public Optional<String> getString(String key) { return input.getString(key); }
    @Override public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }
    @Override public Optional<int[]> getIntArray(String key) { return input.getIntArray(key); }
    @Override public HolderLookup.Provider lookup() { return lookup; }
}
