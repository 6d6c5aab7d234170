/*
 * Pact modifiers a player cycles through with next(); HASTE cuts round time, FURY scales mob
 * health and damage, and parse() falls back to NONE for unknown names.
 */
package camilo.treasure2you.wager;

import java.util.Locale;

public enum WagerPact {
	NONE,
	HASTE,
	FURY;
	public String path() { return name().toLowerCase(Locale.ROOT); }
	public String translation() { return "wager.treasure2you.pact." + path(); }
	public WagerPact next() { return values()[(ordinal() + 1) % values().length]; }
	/**
	 * Integer math: 60 gives 42, and 25 gives 17, which is raised to the floor of 20.
	 */
	public int seconds(final int normal) { return this == HASTE ? Math.max(20, normal * 7 / 10) : normal; }
	public double healthMultiplier() { return this == FURY ? 1.25 : 1; }
	public double damageMultiplier() { return this == FURY ? 1.15 : 1; }

	public static WagerPact parse(final String name) {
		try { return valueOf(name.toUpperCase(Locale.ROOT)); } catch (final IllegalArgumentException ignored) { return NONE; }
	}
}
