// Plain stand-in for net.minecraft.core.component.DataComponentType; not the real API.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

/**
 * A final class here; Minecraft's is an interface.
 */
public final class DataComponentType<T> {
    private final String name; private final Codec<T> codec;
    public DataComponentType(String name, Codec<T> codec) { this.name = name; this.codec = codec; }
    public Codec<T> codec() { return codec; }
    @Override public String toString() { return "minecraft:" + name; }
}
