// Plain stand-in for com.mojang.serialization.MapCodec; not the real API.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> Map<String, T> encode(A value, DynamicOps<T> ops, Map<String, T> prefix);

    public static <A> MapCodec<A> unit(A value) { return unit(() -> value); }
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(value.get()); }
            public <T> Map<String, T> encode(A v, DynamicOps<T> ops, Map<String, T> prefix) { return prefix; }
        };
    }

    // One key of the surrounding map; an optional field decodes to its default when absent and is left out when equal to it.
    static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) return optional ? DataResult.success(defaultValue) : DataResult.error(() -> "No key " + name);
                return codec.parse(ops, value);
            }
            public <T> Map<String, T> encode(A value, DynamicOps<T> ops, Map<String, T> prefix) {
                if (optional && java.util.Objects.equals(value, defaultValue)) return prefix;
                prefix.put(name, codec.encodeStart(ops, value).getOrThrow()); return prefix;
            }
        };
    }

    public <O> com.mojang.serialization.codecs.RecordCodecBuilder<O, A> forGetter(java.util.function.Function<O, A> getter) { return com.mojang.serialization.codecs.RecordCodecBuilder.of(getter, this); }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(new Codec.Encoder<>() { public <T> DataResult<T> encode(DynamicOps<T> ops, A v) { return DataResult.success(ops.createMap(self.encode(v, ops, new java.util.LinkedHashMap<>()))); } },
                new Codec.Decoder<>() { public <T> DataResult<A> decode(DynamicOps<T> ops, T in) { return ops.getMap(in).flatMap(map -> self.decode(ops, map)); } });
    }
}
