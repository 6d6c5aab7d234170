// Plain stand-in for net.minecraft.network.chat.Component; not the real API.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public interface Component {
    String getString();
    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
    /**
     * Encodes only MutableComponent values; Minecraft's codec encodes any component.
     */
    Codec<Component> CODEC = Codec.of(c -> ((MutableComponent) c).toTag(), t -> MutableComponent.fromTag((CompoundTag) t));
}
