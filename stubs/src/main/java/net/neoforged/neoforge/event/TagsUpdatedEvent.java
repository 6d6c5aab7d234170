// Plain stand-in for net.neoforged.neoforge.event.TagsUpdatedEvent; not the real API.
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
    public enum UpdateCause { SERVER_DATA_LOAD, CLIENT_PACKET_RECEIVED }
    private final RegistryAccess registries; private final UpdateCause cause;
    public TagsUpdatedEvent(RegistryAccess registries, UpdateCause cause) { this.registries = registries; this.cause = cause; }
    public RegistryAccess getRegistries() { return registries; }
}
