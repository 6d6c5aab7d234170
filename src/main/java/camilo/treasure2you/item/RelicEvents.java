/*
 * Server event handlers for the ward and seeker relics. Recharge deadlines are kept as absolute
 * overworld game times in the player's persistent data, under WARD_READY and RelicItem.SEEK_READY.
 * damage cancels one hit from a mob when the ward is in the offhand and charged. copyRecharge
 * carries both deadlines onto the cloned player, and tick refreshes the visible item cooldowns
 * once a second. register must be called to attach the three listeners.
 */
package camilo.treasure2you.item;

import camilo.treasure2you.wager.WagerContent;
import camilo.treasure2you.wager.WagerSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class RelicEvents {
    public static final String WARD_READY = "treasure2you:WardReadyAt";
    /**
     * 1,200 ticks is 60 seconds at 20 ticks per second.
     */
    public static final int WARD_COOLDOWN = 1_200;

    /**
     * Returns the ticks left before the ward is ready, never below zero, and 0 off the server. A
     * deadline of 5000 at game time 4400 gives 600.
     */
    public static long wardTicks(Player player) {
        if (!(player.level() instanceof ServerLevel level)) return 0;
        // The overworld clock is used, so the deadline means the same thing in every dimension.
        return Math.max(0, player.getPersistentData().getLongOr(WARD_READY, 0L)
                - level.getServer().overworld().getGameTime());
    }

    private static void damage(LivingIncomingDamageEvent event) {
        // Hits that are already cancelled or zero, hits on non-players, and client-side events are
        // skipped.
        if (event.isCanceled() || event.getAmount() <= 0 || !(event.getEntity() instanceof Player player)
                || !(player.level() instanceof ServerLevel level)) return;
        // The ward applies only when the damage source's entity is a Mob, the ward is in the
        // offhand and no recharge is left.
        if (!(event.getSource().getEntity() instanceof Mob)
                || !player.getOffhandItem().is(WagerContent.WARD.get())
                || wardTicks(player) > 0) return;

        // The whole hit is cancelled, not reduced.
        event.setCanceled(true);
        player.getPersistentData().putLong(WARD_READY, level.getServer().overworld().getGameTime() + WARD_COOLDOWN);
        // The shown cooldown on the offhand ward matches the stored deadline.
        player.getCooldowns().addCooldown(player.getOffhandItem(), WARD_COOLDOWN);
        player.sendOverlayMessage(Component.translatable("relic.treasure2you.ward_used"));
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1, player.getZ(), 24, 0.7, 1, 0.7, 0.03);
        level.playSound(null, player.blockPosition(), WagerSounds.WARD.get(), SoundSource.PLAYERS, 0.9F, 1);
    }

    /**
     * The old player entity's deadlines are copied to its replacement, with a missing key written
     * as 0, which means ready.
     */
    private static void copyRecharge(PlayerEvent.Clone event) {
        for (String key : new String[]{WARD_READY, RelicItem.SEEK_READY}) {
            event.getEntity().getPersistentData().putLong(key, event.getOriginal().getPersistentData().getLongOr(key, 0L));
        }
    }

    /** Shows the remaining relic recharge as an item cooldown on relics held in either hand. */
    private static void tick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof Player player) || !(player.level() instanceof ServerLevel level)
                || player.tickCount % 20 != 0) return;
        for (ItemStack stack : List.of(player.getMainHandItem(), player.getOffhandItem())) {
            // The ward reads wardTicks, and the seeker computes the same clamped difference from
            // SEEK_READY. Any other item gives 0.
            long ticks = stack.is(WagerContent.WARD.get()) ? wardTicks(player)
                    : stack.is(WagerContent.SEEKER.get())
                    ? Math.max(0, player.getPersistentData().getLongOr(RelicItem.SEEK_READY, 0L)
                    - level.getServer().overworld().getGameTime()) : 0;
            // The cooldown is added only when none is showing, so a running one isn't restarted.
            // It is capped at WARD_COOLDOWN, so a seeker with 150 ticks left gets 150.
            if (ticks > 0 && !player.getCooldowns().isOnCooldown(stack)) {
                player.getCooldowns().addCooldown(stack, (int) Math.min(ticks, WARD_COOLDOWN));
            }
        }
    }

    public static void register() {
        // At LOW priority, listeners at normal priority run first; if they cancel the hit, the
        // isCanceled check in damage skips it.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, RelicEvents::damage);
        NeoForge.EVENT_BUS.addListener(RelicEvents::copyRecharge);
        NeoForge.EVENT_BUS.addListener(RelicEvents::tick);
    }
    private RelicEvents() {}
}
