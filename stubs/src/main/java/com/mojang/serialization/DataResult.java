// Plain stand-in for com.mojang.serialization.DataResult; not the real API.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Supplier;

public record DataResult<R>(R value, String message) {
    /**
     * Any RuntimeException from the supplier becomes an error result here, while the real
     * DataResult has no such wrapper.
     */
    static <R> DataResult<R> of(Supplier<R> value) { try { return new DataResult<>(value.get(), null); } catch (RuntimeException e) { return new DataResult<>(null, String.valueOf(e)); } }
    public Optional<R> result() { return message == null ? Optional.ofNullable(value) : Optional.empty(); }
    public R getOrThrow() { if (message != null) throw new IllegalStateException(message); return value; }
}
