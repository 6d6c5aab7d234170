// Plain stand-in for net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent; not the real API.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingExperienceDropEvent extends LivingEvent implements ICancellableEvent {
    private int droppedExperience;
    /**
     * Discards attackingPlayer, which NeoForge keeps for getAttackingPlayer.
     */
    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int originalExperience) { super(entity); droppedExperience = originalExperience; }
    public int getDroppedExperience() { return droppedExperience; }
    public void setDroppedExperience(int experience) { droppedExperience = experience; }
}
