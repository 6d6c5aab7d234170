// Plain stand-in for net.neoforged.neoforge.event.entity.player.PlayerEvent; not the real API.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    private final Player player;
    protected PlayerEvent(Player player) { super(player); this.player = player; }
    @Override public Player getEntity() { return player; }

    // Posted when a player object is replaced (respawn): getEntity() is the new one, getOriginal() the old.
    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;
        public Clone(Player player, Player original, boolean wasDeath) { super(player); this.original = original; this.wasDeath = wasDeath; }
        public Player getOriginal() { return original; }
    }
}
