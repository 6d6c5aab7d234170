// Plain stand-in for net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent; not the real API.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, ? extends T> provider) {
        // Replaces any earlier provider for the type; NeoForge keeps them all.
        capability.providers.put(type, (ICapabilityProvider<BlockEntity, C, ? extends T>) provider);
    }
}
