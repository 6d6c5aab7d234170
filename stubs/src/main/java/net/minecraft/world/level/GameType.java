// Plain stand-in for net.minecraft.world.level.GameType; not the real API.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
