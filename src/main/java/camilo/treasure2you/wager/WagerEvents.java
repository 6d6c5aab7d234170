/*
 * Tracks which wager block entity each player is engaged with and keeps wager-spawned mobs tied to
 * their block through NeoForge events. A mob counts as a wager mob when its persistent data
 * carries the MOB flag, and ark() resolves it back to its block through the stored ORIGIN position
 * and SESSION string. A player's death fails their tracked wager, and a wager mob's death is
 * reported to its block. Tagged mobs drop no loot or experience, and a once-a-second tick check
 * discards orphans and fails the wager when a mob strays. register() attaches these listeners.
 */
package camilo.treasure2you.wager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class WagerEvents {
	public static final String MOB = "treasure2you:wagerMob", SESSION = "treasure2you:wagerSession", ORIGIN = "treasure2you:wagerOrigin";
	/**
	 * Keyed by player UUID, so each player maps to at most one block entity and a later track()
	 * replaces the earlier one.
	 */
	private static final Map<UUID, WagerBlockEntity> ACTIVE = new HashMap<>();

	public static boolean busy(final Player player, final WagerBlockEntity ark) {
		final var other = ACTIVE.get(player.getUUID());
		// A stale entry, such as a removed block, a block no longer in ACTIVE phase, or the same
		// block asking, does not count as busy.
		return other != null && other != ark && !other.isRemoved() && other.phase() == WagerBlockEntity.Phase.ACTIVE;
	}

	public static void track(final Player player, final WagerBlockEntity ark) {
		ACTIVE.put(player.getUUID(), ark);
	}

	public static void untrack(final WagerBlockEntity ark) {
		// Matches by identity, so every player mapped to this block is cleared in one call.
		ACTIVE.values().removeIf(value -> value == ark);
	}

	private static WagerBlockEntity ark(final LivingEntity entity) {
		if (!(entity.level() instanceof final ServerLevel server) || !entity.getPersistentData().getBooleanOr(MOB, false))
			return null;
		final var pos = entity.getPersistentData().read(ORIGIN, BlockPos.CODEC).orElse(null);
		if (pos == null || !server.hasChunkAt(pos) || !(server.getBlockEntity(pos) instanceof final WagerBlockEntity ark))
			return null;
		// A mob left over from an earlier session of the same block no longer matches the block's
		// session string, so it resolves to null.
		return ark.phase() == WagerBlockEntity.Phase.ACTIVE && ark.session().equals(entity.getPersistentData().getStringOr(SESSION, "")) ? ark : null;
	}

	private static void death(final LivingDeathEvent event) {
		if (event.isCanceled())
			return;
		// The player's tracked wager fails on death whatever its phase; the entity is then checked
		// separately as a possible wager mob.
		if (event.getEntity() instanceof final Player player) {
			final var active = ACTIVE.get(player.getUUID());
			if (active != null)
				active.fail("death", player);
		}
		final var ark = ark(event.getEntity());
		if (ark != null)
			ark.defeated(event.getEntity().getUUID());
	}

	private static void drops(final LivingDropsEvent event) {
		if (event.getEntity().getPersistentData().getBooleanOr(MOB, false))
			event.getDrops().clear();
	}

	private static void experience(final LivingExperienceDropEvent event) {
		if (event.getEntity().getPersistentData().getBooleanOr(MOB, false))
			event.setDroppedExperience(0);
	}

	private static void tick(final EntityTickEvent.Post event) {
		// Cheap type checks run first, and tickCount % 20 limits the work to every twentieth tick
		// of each mob.
		if (!(event.getEntity() instanceof final Mob mob) || !(mob.level() instanceof ServerLevel) || mob.tickCount % 20 != 0 || !mob.getPersistentData().getBooleanOr(MOB, false))
			return;
		final var ark = ark(mob);
		// No loaded, active, session-matching block means the mob is an orphan, so it is removed.
		if (ark == null)
			mob.discard();
		else if (mob.distanceToSqr(ark.getBlockPos().getX() + 0.5, ark.getBlockPos().getY(), ark.getBlockPos().getZ() + 0.5) > 24 * 24) {
			ark.fail("missing", null);
			mob.discard();
		}
	}

	public static void register() {
		// LOWEST priority lets other listeners cancel first, so the isCanceled check in death()
		// sees their final decision.
		NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, WagerEvents::death);
		NeoForge.EVENT_BUS.addListener(WagerEvents::drops);
		NeoForge.EVENT_BUS.addListener(WagerEvents::experience);
		NeoForge.EVENT_BUS.addListener(WagerEvents::tick);
	}

	private WagerEvents() {}
}
