// Plain stand-in for net.minecraft.world.item.component.TypedEntityData; not the real API.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.*;

// Saved (block) entity data for a type; the tag is kept without its "id".
public final class TypedEntityData<IdType> {
    private final IdType type;
    private final CompoundTag tag;
    private TypedEntityData(IdType type, CompoundTag tag) { this.type = type; this.tag = tag; }
    public static <IdType> TypedEntityData<IdType> of(IdType type, CompoundTag tag) { CompoundTag copy = tag.copy(); copy.remove("id"); return new TypedEntityData<>(type, copy); }
    public static <IdType> Codec<TypedEntityData<IdType>> codec(Codec<IdType> typeCodec) {
        return CompoundTag.CODEC.xmap(tag -> of(typeCodec.parse(NbtOps.INSTANCE, tag.get("id")).getOrThrow(), tag), data -> {
            CompoundTag tag = data.tag.copy(); tag.put("id", typeCodec.encodeStart(NbtOps.INSTANCE, data.type).getOrThrow()); return tag;
        });
    }
    public IdType type() { return type; }
    public CompoundTag copyTagWithoutId() { return tag.copy(); }
    @Override public boolean equals(Object other) { return other instanceof TypedEntityData<?> data && data.type == type && data.tag.equals(tag); }
    @Override public int hashCode() { return tag.hashCode(); }
}
