// Plain stand-in for net.minecraft.world.Difficulty; not the real API.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, NORMAL }
