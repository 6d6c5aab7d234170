// Plain stand-in for net.neoforged.neoforge.registries.RegisterEvent; not the real API.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Fired on the mod bus once per registry, in BuiltInRegistries order.
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<?> registryKey; private final Registry<?> registry;
    public RegisterEvent(ResourceKey<?> registryKey, Registry<?> registry) { this.registryKey = registryKey; this.registry = registry; }
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) { return key == registryKey ? (Registry<T>) registry : null; }
}
