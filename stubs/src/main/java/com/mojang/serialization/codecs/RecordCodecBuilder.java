// Plain stand-in for com.mojang.serialization.codecs.RecordCodecBuilder; not the real API.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

// A record codec is its fields' map codecs in order; decoding reads each field then calls the constructor.
public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> codec; final Function<O, F> getter;
    private RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) { this.codec = codec; this.getter = getter; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(codec, getter); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).codec; }
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        MapCodec<O> codec = new MapCodec<>() {
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) { DataResult<?> r = fields.get(i).codec.decode(ops, input); if (r.isError()) return DataResult.error(() -> r.error().orElseThrow()); values[i] = r.getOrThrow(); }
                return DataResult.success(constructor.apply(values));
            }
            public <T> Map<String, T> encode(O value, DynamicOps<T> ops, Map<String, T> prefix) {
                for (RecordCodecBuilder field : fields) field.codec.encode(field.getter.apply(value), ops, prefix);
                return prefix;
            }
        };
        return new RecordCodecBuilder<>(codec, Function.identity());
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
    public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) { return new P5<>(a, b, c, d, e); }
    }
    @SuppressWarnings("unchecked") public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<A, O> f) { return build(List.of(a), v -> f.apply((A) v[0])); } }
    @SuppressWarnings("unchecked") public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(List.of(a, b), v -> f.apply((A) v[0], (B) v[1])); } }
    @SuppressWarnings("unchecked") public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<A, B, C, O> f) { return build(List.of(a, b, c), v -> f.apply((A) v[0], (B) v[1], (C) v[2])); } }
    @SuppressWarnings("unchecked") public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function4<A, B, C, D, O> f) { return build(List.of(a, b, c, d), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3])); } }
    @SuppressWarnings("unchecked") public record P5<O, A, B, C, D, E>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function5<A, B, C, D, E, O> f) { return build(List.of(a, b, c, d, e), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4])); } }
}
