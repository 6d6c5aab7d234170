// Plain stand-in for net.minecraft.world.entity.Relative; not the real API.
package net.minecraft.world.entity;

/**
 * Empty here; Minecraft's lists axes and rotations.
 */
public enum Relative {}
