// Plain stand-in for net.neoforged.neoforge.registries.callback.RegistryCallback; not the real API.
package net.neoforged.neoforge.registries.callback;

public interface RegistryCallback<T> {}
