// Plain stand-in for net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent; not the real API.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        if (DefaultAttributes.SUPPLIERS.putIfAbsent(type, supplier) != null) throw new IllegalStateException("Duplicate attributes for " + type);
    }
}
