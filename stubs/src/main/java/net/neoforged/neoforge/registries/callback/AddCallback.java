// Plain stand-in for net.neoforged.neoforge.registries.callback.AddCallback; not the real API.
package net.neoforged.neoforge.registries.callback;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface AddCallback<T> { void onAdd(Registry<T> registry, int id, ResourceKey<T> key, T value); }
