// Plain stand-in for com.mojang.serialization.Codec; not the real API.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;

// Every codec writes and reads a tag tree; other formats convert at the ops boundary.
public interface Codec<A> {
    Tag write(A value);
    A read(Tag tag);
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.of(() -> ops.fromTag(write(value))); }
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.of(() -> read(ops.toTag(input))); }

    static <A> Codec<A> of(Function<A, Tag> write, Function<Tag, A> read) {
        return new Codec<>() {
            public Tag write(A value) { return write.apply(value); }
            public A read(Tag tag) { return read.apply(Objects.requireNonNull(tag)); }
        };
    }
    /**
     * read casts, so a tag of another type throws ClassCastException; only parse turns that into
     * an error result, which is how the real Codec.STRING reports a non-string.
     */
    Codec<String> STRING = of(StringTag::valueOf, t -> ((StringTag) t).value());
    Codec<Integer> INT = of(IntTag::valueOf, t -> ((NumericTag) t).box().intValue());

    default Codec<List<A>> listOf() {
        return of(values -> { ListTag list = new ListTag(); values.forEach(v -> list.add(write(v))); return list; }, t -> ((ListTag) t).stream().map(this::read).toList());
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            public A decode(CompoundTag in) { return in.contains(name) ? read(in.get(name)) : defaultValue; }
            public void encode(A value, CompoundTag out) { if (!Objects.equals(value, defaultValue)) out.put(name, write(value)); }
        };
    }
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return of(b -> write(from.apply(b)), t -> to.apply(read(t))); }
}
