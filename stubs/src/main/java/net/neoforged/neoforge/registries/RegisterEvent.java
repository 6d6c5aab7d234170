// Plain stand-in for net.neoforged.neoforge.registries.RegisterEvent; not the real API.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Fired on the mod bus once per registry, in BuiltInRegistries order.
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey; private final Registry<?> registry;
    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) { this.registryKey = registryKey; this.registry = registry; }
    public Registry<?> getRegistry() { return registry; }
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) { return key.equals(registryKey) ? (Registry<T>) registry : null; }
    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> value) { Registry<T> target = getRegistry(key); if (target != null) target.register(ResourceKey.create(key, id), value.get()); }
}
