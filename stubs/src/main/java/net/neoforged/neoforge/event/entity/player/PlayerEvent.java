// Plain stand-in for net.neoforged.neoforge.event.entity.player.PlayerEvent; not the real API.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

public abstract class PlayerEvent extends LivingEvent {
    protected PlayerEvent(Player player) { super(player); }
    @Override public Player getEntity() { return (Player) super.getEntity(); }
    public static class Clone extends PlayerEvent {
        private final Player original;
        /**
         * Discards wasDeath, which NeoForge's Clone keeps for isWasDeath.
         */
        public Clone(Player player, Player original, boolean wasDeath) { super(player); this.original = original; }
        public Player getOriginal() { return original; }
    }
}
