// Plain stand-in for com.mojang.serialization.Codec; not the real API.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return encoder.encode(ops, value); }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return decoder.decode(ops, input); }
        };
    }
    interface Encoder<A> { <T> DataResult<T> encode(DynamicOps<T> ops, A value); }
    interface Decoder<A> { <T> DataResult<A> decode(DynamicOps<T> ops, T input); }

    Codec<String> STRING = of(new Encoder<>() { public <T> DataResult<T> encode(DynamicOps<T> ops, String v) { return DataResult.success(ops.createString(v)); } },
            new Decoder<>() { public <T> DataResult<String> decode(DynamicOps<T> ops, T in) { return ops.getStringValue(in); } });
    Codec<Integer> INT = of(new Encoder<>() { public <T> DataResult<T> encode(DynamicOps<T> ops, Integer v) { return DataResult.success(ops.createInt(v)); } },
            new Decoder<>() { public <T> DataResult<Integer> decode(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).map(Number::intValue); } });
    Codec<Boolean> BOOL = of(new Encoder<>() { public <T> DataResult<T> encode(DynamicOps<T> ops, Boolean v) { return DataResult.success(ops.createBoolean(v)); } },
            new Decoder<>() { public <T> DataResult<Boolean> decode(DynamicOps<T> ops, T in) { return ops.getBooleanValue(in); } });

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return of(new Encoder<>() {
            public <T> DataResult<T> encode(DynamicOps<T> ops, List<A> values) {
                List<T> out = new ArrayList<>();
                for (A value : values) { DataResult<T> r = element.encodeStart(ops, value); if (r.isError()) return DataResult.error(() -> r.error().orElseThrow()); out.add(r.getOrThrow()); }
                return DataResult.success(ops.createList(out));
            }
        }, new Decoder<>() {
            public <T> DataResult<List<A>> decode(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    List<A> out = new ArrayList<>();
                    for (T item : items) { DataResult<A> r = element.parse(ops, item); if (r.isError()) return DataResult.error(() -> r.error().orElseThrow()); out.add(r.getOrThrow()); }
                    return DataResult.success(List.copyOf(out));
                });
            }
        });
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this, null, false); }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return MapCodec.field(name, this, defaultValue, true); }
    default MapCodec<java.util.Optional<A>> optionalFieldOf(String name) {
        return MapCodec.field(name, this.xmap(java.util.Optional::of, (java.util.Optional<A> o) -> o.orElseThrow()), java.util.Optional.empty(), true);
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        Codec<A> base = this;
        return of(new Encoder<>() { public <T> DataResult<T> encode(DynamicOps<T> ops, B v) { return base.encodeStart(ops, from.apply(v)); } },
                new Decoder<>() { public <T> DataResult<B> decode(DynamicOps<T> ops, T in) { return base.parse(ops, in).map(to); } });
    }
}
