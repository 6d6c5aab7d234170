/*
 * Builds one round's enemy wave around a wager block. Wave size is min(round + 1, 5) plus up to
 * three other nearby players. enemyCount returns that number for the menu preview, while plan
 * creates, scales, names and places the mobs without adding them to the level. plan is
 * all-or-nothing: if any mob cannot be created or placed, it returns an empty list.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.Content;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.entity.ArkCustodian;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class WagerWaves {
	/**
	 * The RUNES theme indexes this list by round - 1, so round r uses the r-th line-up.
	 */
	private static final List<List<MimicKind>> PROFILES = List.of(
			List.of(MimicKind.WOOD, MimicKind.CRATE),
			List.of(MimicKind.MOLDY_CRATE, MimicKind.BARREL, MimicKind.CRATE),
			List.of(MimicKind.PIRATE, MimicKind.VIKING),
			List.of(MimicKind.CAULDRON, MimicKind.VIKING, MimicKind.PIRATE),
			List.of(MimicKind.CAULDRON, MimicKind.VIKING, MimicKind.PIRATE, MimicKind.BARREL));

	/**
	 * Counts living non-spectators other than the owner within ARENA_RADIUS of the block centre,
	 * capped at 3.
	 */
	private static int helpers(final ServerLevel level, final BlockPos origin, final Player owner) {
		return (int) level.players().stream()
				.filter(player -> player.isAlive() && !player.isSpectator() && !player.getUUID().equals(owner.getUUID()))
				.filter(player -> player.distanceToSqr(origin.getX() + 0.5, origin.getY(), origin.getZ() + 0.5) <= WagerBlockEntity.ARENA_RADIUS * WagerBlockEntity.ARENA_RADIUS)
				.limit(3).count();
	}

	public static int enemyCount(final ServerLevel level, final BlockPos origin, final Player owner, final int round) {
		if (round < 1 || round > WagerBlockEntity.MAX_ROUNDS) return 0;
		// Example: round 2 with one helper gives min(3, 5) + 1 = 4 enemies; from round 4 the base
		// stays at 5.
		return Math.min(round + 1, 5) + helpers(level, origin, owner);
	}

	public static List<Mob> plan(final ServerLevel level, final BlockPos origin, final Player owner, final int round,
	                             final WagerTheme theme, final WagerPact pact) {
		if (round < 1 || round > WagerBlockEntity.MAX_ROUNDS)
			return List.of();
		final int helpers = helpers(level, origin, owner);
		final int count = Math.min(round + 1, 5) + helpers;
		final var profile = theme == WagerTheme.RUNES ? PROFILES.get(round - 1) : theme.guardians();
		// Themed waves shift their starting kind by block position and round; RUNES always starts
		// at the profile's first kind.
		final int rotation = theme == WagerTheme.RUNES ? 0 : Math.floorMod(origin.asLong() + round, profile.size());
		final List<Mob> wave = new ArrayList<>();
		for (int index = 0; index < count; index++) {
			final boolean custodian = round == WagerBlockEntity.MAX_ROUNDS && index == 0;
			// On the final round, index 0 is the custodian, so the others shift back by one;
			// adding profile.size() keeps the modulus non-negative when index is 0.
			final var kind = profile.get((index - (round == WagerBlockEntity.MAX_ROUNDS ? 1 : 0) + rotation + profile.size()) % profile.size());
			final Mob mob = custodian
					? WagerContent.CUSTODIAN.get().create(level, EntitySpawnReason.TRIGGERED)
					: Content.MIMICS.get(kind).get().create(level, EntitySpawnReason.TRIGGERED);
			if (mob == null)
				return List.of();
			if (mob instanceof final ArkCustodian guardian) {
				guardian.bind(origin);
				guardian.setTheme(theme);
			} else {
				mob.setHomeTo(origin, WagerBlockEntity.ARENA_RADIUS);
			}
			// Example: round 3, one helper, FURY gives 37 * 1.3 * 1.25 = 60.125 health; the
			// custodian starts from 90 instead.
			final double health = (custodian ? 90 : 16 + round * 7) * (1 + helpers * 0.30) * pact.healthMultiplier();
			mob.getAttribute(Attributes.MAX_HEALTH).setBaseValue(health);
			mob.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue((custodian ? 8 : 2 + round) * pact.damageMultiplier());
			mob.getAttribute(Attributes.ARMOR).setBaseValue(round * 1.5);
			if (!custodian && theme != WagerTheme.RUNES) mob.getAttribute(Attributes.ARMOR_TOUGHNESS).setBaseValue(0);
			mob.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.19 + round * 0.012);
			// Set after raising max health so the mob spawns at full health.
			mob.setHealth((float) health);
			mob.setPersistenceRequired();
			mob.setTarget(owner);
			mob.setCustomName(Component.translatable(custodian ? "wager.treasure2you.custodian" : "wager.treasure2you.enemy", round));
			boolean placed = false;
			// Tries up to 128 random offsets in a 13 by 13 square, skipping those closer than 3
			// blocks to the block. Heights 0, 1, -1, 2 and -2 are tested in order, each needing a
			// loaded chunk, a solid floor, and no fluid at feet or head.
			for (int attempt = 0; attempt < 128 && !placed; attempt++) {
				final int dx = level.getRandom().nextInt(13) - 6, dz = level.getRandom().nextInt(13) - 6;
				if (dx * dx + dz * dz < 3 * 3) continue;
				for (final int dy : new int[] {0, 1, -1, 2, -2}) {
					final var candidate = origin.offset(dx, dy, dz);
					if (!level.hasChunkAt(candidate) || !level.getBlockState(candidate.below()).isSolid() || !level.getFluidState(candidate).isEmpty() || !level.getFluidState(candidate.above()).isEmpty()) continue;
					mob.snapTo(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5, 0, 0);
					// Rejects spots that collide with blocks or overlap a mob already placed in
					// this wave.
					if (!level.noCollision(mob) || wave.stream().anyMatch(other -> other.getBoundingBox().intersects(mob.getBoundingBox()))) continue;
					placed = true;
					break;
				}
			}
			// One unplaceable mob abandons the whole wave.
			if (!placed) return List.of();
			wave.add(mob);
		}
		return wave;
	}
	private WagerWaves() {}
}
