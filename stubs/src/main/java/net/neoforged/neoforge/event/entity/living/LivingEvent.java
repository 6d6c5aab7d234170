// Plain stand-in for net.neoforged.neoforge.event.entity.living.LivingEvent; not the real API.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class LivingEvent extends EntityEvent {
    private final LivingEntity living;
    protected LivingEvent(LivingEntity entity) { super(entity); living = entity; }
    @Override public LivingEntity getEntity() { return living; }
}
