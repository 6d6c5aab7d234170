// Plain stand-in for com.mojang.serialization.codecs.RecordCodecBuilder; not the real API.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;

// A record codec is its fields' map codecs in order; decoding reads each field then calls the constructor.
public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> codec; final Function<O, F> getter;
    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) { this.codec = codec; this.getter = getter; }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }
    void write(O value, CompoundTag out) { codec.encode(getter.apply(value), out); }

    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public static final class Instance<O> {
        /**
         * Only four fields can be grouped here, while the real Instance.group has overloads for
         * one up to sixteen fields.
         */
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
    }
    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public MapCodec<O> apply(Instance<O> i, Function4<A, B, C, D, O> f) {
            return new MapCodec<>() {
                public O decode(CompoundTag in) { return f.apply(a.codec.decode(in), b.codec.decode(in), c.codec.decode(in), d.codec.decode(in)); }
                public void encode(O v, CompoundTag out) { a.write(v, out); b.write(v, out); c.write(v, out); d.write(v, out); }
            };
        }
    }
}
