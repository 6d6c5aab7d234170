// Plain stand-in for net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent; not the real API.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

// Each put becomes the type's attribute set, read by every LivingEntity of that type when it is built.
public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.hasSupplier(type)) throw new IllegalStateException("Duplicate attributes for " + type);
        DefaultAttributes.SUPPLIERS.put(type, supplier);
    }
}
