// Plain stand-in for net.neoforged.neoforge.event.entity.living.LivingDeathEvent; not the real API.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingDeathEvent extends LivingEvent implements ICancellableEvent {
    /**
     * Drops source; NeoForge returns it from getSource.
     */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) { super(entity); }
}
