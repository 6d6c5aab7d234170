/*
 * Wager themes, each listing the mimic kinds that guard it. forTreasure picks a theme from the
 * cache kind and the biome at the block. Themes serialize as lowercase names, and parse() reverses
 * this, falling back to RUNES.
 */
package camilo.treasure2you.wager;

import camilo.treasure2you.catalog.CacheKind;
import camilo.treasure2you.catalog.MimicKind;

import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.biome.Biomes;

public enum WagerTheme implements StringRepresentable {
	RUNES(List.of(MimicKind.WOOD, MimicKind.CRATE, MimicKind.MOLDY_CRATE, MimicKind.BARREL, MimicKind.PIRATE, MimicKind.VIKING, MimicKind.CAULDRON)),
	PIRATE(List.of(MimicKind.PIRATE, MimicKind.BARREL, MimicKind.CRATE, MimicKind.VIKING)),
	CURSED(List.of(MimicKind.CAULDRON, MimicKind.MOLDY_CRATE, MimicKind.VIKING, MimicKind.CHEST)),
	DESERT(List.of(MimicKind.CRATE, MimicKind.CARDBOARD, MimicKind.MILK_CRATE, MimicKind.BARREL));

	private final List<MimicKind> guardians;
	WagerTheme(final List<MimicKind> guardians) { this.guardians = guardians; }
	@Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
	public String translation() { return "wager.treasure2you.theme." + getSerializedName(); }
	public List<MimicKind> guardians() { return guardians; }

	public static WagerTheme parse(final String name) {
		try { return valueOf(name.toUpperCase(Locale.ROOT)); } catch (final IllegalArgumentException ignored) { return RUNES; }
	}

	public static WagerTheme forTreasure(final ServerLevel level, final BlockPos pos, final CacheKind kind) {
		// Checks run in order, so a pirate chest in a desert is still PIRATE, and any ocean or
		// beach wins over a cursed cache.
		if (kind == CacheKind.PIRATE_CHEST || level.getBiome(pos).is(BiomeTags.IS_OCEAN) || level.getBiome(pos).is(BiomeTags.IS_BEACH))
			return PIRATE;
		if (kind == CacheKind.BONE_CHEST || kind == CacheKind.WITHER_CHEST || kind == CacheKind.CAULDRON_CHEST
				|| kind.path().contains("skull") || kind == CacheKind.INFERNAL_CHEST)
			return CURSED;
		if (level.getBiome(pos).is(BiomeTags.IS_BADLANDS) || level.getBiome(pos).is(Biomes.DESERT))
			return DESERT;
		// Index 1 + floorMod(..., 3) falls in 1 to 3, so the fallback is PIRATE, CURSED or DESERT
		// and never RUNES. It is fixed per position and world seed; for example, floorMod(-7, 3) =
		// 2 gives DESERT.
		return values()[1 + Math.floorMod(pos.asLong() ^ level.getSeed(), 3)];
	}
}
