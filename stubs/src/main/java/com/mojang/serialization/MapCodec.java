// Plain stand-in for com.mojang.serialization.MapCodec; not the real API.
package com.mojang.serialization;

import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import com.mojang.serialization.codecs.RecordCodecBuilder;

// The fields of one compound; codec() reads and writes the whole compound.
public abstract class MapCodec<A> {
    public abstract A decode(CompoundTag in);
    public abstract void encode(A value, CompoundTag out);

    public static <A> MapCodec<A> unit(A value) { return unit(() -> value); }
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public A decode(CompoundTag in) { return value.get(); }
            public void encode(A v, CompoundTag out) {}
        };
    }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
    public Codec<A> codec() { return Codec.of(v -> { CompoundTag out = new CompoundTag(); encode(v, out); return out; }, t -> decode((CompoundTag) t)); }
}
