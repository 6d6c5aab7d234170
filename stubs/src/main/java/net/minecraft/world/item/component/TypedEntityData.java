// Plain stand-in for net.minecraft.world.item.component.TypedEntityData; not the real API.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record TypedEntityData<IdType>(IdType type, CompoundTag tag) {
    public static <IdType> TypedEntityData<IdType> of(IdType type, CompoundTag tag) { CompoundTag copy = tag.copy(); copy.remove("id"); return new TypedEntityData<>(type, copy); }
    public CompoundTag copyTagWithoutId() { return tag.copy(); }
}
