// Plain stand-in for net.minecraft.world.level.storage.ValueOutput; not the real API.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import net.minecraft.nbt.*;
import net.minecraft.util.ProblemReporter;

public class ValueOutput {
    private final ProblemReporter reporter; private final DynamicOps<Tag> ops; protected final CompoundTag output = new CompoundTag();
    ValueOutput(ProblemReporter reporter, DynamicOps<Tag> ops) { this.reporter = reporter; this.ops = ops; }
    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(ops, value).result().ifPresentOrElse(tag -> output.put(key, tag), () -> reporter.report("Failed to encode " + key + ": " + value));
    }
    public <T> void storeNullable(String key, Codec<T> codec, T value) { if (value != null) store(key, codec, value); }
    public void putBoolean(String key, boolean value) { output.putBoolean(key, value); }
    public void putInt(String key, int value) { output.putInt(key, value); }
    public void putLong(String key, long value) { output.putLong(key, value); }
    public void putString(String key, String value) { output.putString(key, value); }
}
