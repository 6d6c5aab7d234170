// Plain stand-in for net.neoforged.neoforge.event.TagsUpdatedEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
    private final RegistryAccess registries;
    public TagsUpdatedEvent(RegistryAccess registries) { this.registries = registries; }
    public RegistryAccess getRegistries() { return registries; }
}
