// Plain stand-in for net.neoforged.neoforge.registries.ModifyRegistriesEvent; not the real API.
package net.neoforged.neoforge.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class ModifyRegistriesEvent extends Event implements IModBusEvent {
    private final List<Registry<?>> registries;
    public ModifyRegistriesEvent(List<Registry<?>> registries) { this.registries = registries; }
    public List<Registry<?>> getRegistries() { return registries; }
}
