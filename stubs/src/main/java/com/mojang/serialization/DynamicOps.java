// Plain stand-in for com.mojang.serialization.DynamicOps; not the real API.
package com.mojang.serialization;

import net.minecraft.nbt.Tag;

public interface DynamicOps<T> {
    /**
     * Converts only to and from tags, unlike the real DynamicOps.
     */
    Tag toTag(T value);
    T fromTag(Tag tag);
}
