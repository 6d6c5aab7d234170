// Plain stand-in for net.minecraft.world.level.storage.TagValueOutput; not the real API.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final ProblemReporter reporter; private final DynamicOps<Tag> ops; private final CompoundTag output;
    TagValueOutput(ProblemReporter reporter, DynamicOps<Tag> ops, CompoundTag output) { this.reporter = reporter; this.ops = ops; this.output = output; }
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) { return new TagValueOutput(reporter, registries.createSerializationContext(NbtOps.INSTANCE), new CompoundTag()); }
    public CompoundTag buildResult() { return output; }

    @Override public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(ops, value).result().ifPresentOrElse(tag -> output.put(key, tag), () -> reporter.report("Failed to encode " + key + ": " + value));
    }
    @Override public <T> void storeNullable(String key, Codec<T> codec, T value) { if (value != null) store(key, codec, value); }
    @Override public void putBoolean(String key, boolean value) { output.putBoolean(key, value); }
    @Override public void putByte(String key, byte value) { output.putByte(key, value); }
    @Override public void putShort(String key, short value) { output.putShort(key, value); }
    @Override public void putInt(String key, int value) { output.putInt(key, value); }
    @Override public void putLong(String key, long value) { output.putLong(key, value); }
    @Override public void putFloat(String key, float value) { output.putFloat(key, value); }
    @Override public void putDouble(String key, double value) { output.putDouble(key, value); }
    @Override public void putString(String key, String value) { output.putString(key, value); }
    @Override public void putIntArray(String key, int[] value) { output.put(key, new IntArrayTag(value)); }
    @Override public ValueOutput child(String key) { CompoundTag tag = new CompoundTag(); output.put(key, tag); return new TagValueOutput(reporter, ops, tag); }
    @Override public ValueOutputList childrenList(String key) {
        ListTag list = new ListTag(); output.put(key, list);
        return new ValueOutputList() {
            public ValueOutput addChild() { CompoundTag tag = new CompoundTag(); list.add(tag); return new TagValueOutput(reporter, ops, tag); }
            public void discardLast() { list.removeLast(); }
            public boolean isEmpty() { return list.isEmpty(); }
        };
    }
    @Override public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        ListTag list = new ListTag(); output.put(key, list);
        return new TypedOutputList<>() {
            public void add(T value) { codec.encodeStart(ops, value).result().ifPresentOrElse(list::add, () -> reporter.report("Failed to encode element of " + key + ": " + value)); }
            public boolean isEmpty() { return list.isEmpty(); }
        };
    }
    @Override public void discard(String key) { output.remove(key); }
    @Override public boolean isEmpty() { return output.isEmpty(); }
}
