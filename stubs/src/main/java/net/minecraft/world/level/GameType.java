// Plain stand-in for net.minecraft.world.level.GameType; not the real API.
package net.minecraft.world.level;

import java.util.Locale;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;
    public int getId() { return ordinal(); }
    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public boolean isCreative() { return this == CREATIVE; }
}
