// Plain stand-in for net.minecraft.world.level.storage.ValueInput; not the real API.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.util.ProblemReporter;

public class ValueInput {
    private final ProblemReporter reporter; private final DynamicOps<Tag> ops; private final CompoundTag input;
    ValueInput(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag input) { this.reporter = reporter; this.ops = lookup.createSerializationContext(NbtOps.INSTANCE); this.input = input; }
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Tag tag = input.get(key); if (tag == null) return Optional.empty();
        Optional<T> value = codec.parse(ops, tag).result(); if (value.isEmpty()) reporter.report("Failed to decode " + key + ": " + tag); return value;
    }
    public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
    public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
    public long getLongOr(String key, long fallback) { return input.getLongOr(key, fallback); }
    public Optional<String> getString(String key) { return input.getString(key); }
    public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }
}
