// Plain stand-in for net.minecraft.core.HolderLookup; not the real API.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {}
    interface Provider {
        <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);
        /**
         * Returns ops as given; Minecraft wraps them in RegistryOps.
         */
        default <V> DynamicOps<V> createSerializationContext(DynamicOps<V> ops) { return ops; }
    }
}
