// Plain stand-in for net.minecraft.world.level.block.Rotation; not the real API.
package net.minecraft.world.level.block;

public enum Rotation { NONE }
