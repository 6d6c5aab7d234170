// Plain stand-in for net.minecraft.world.entity.MobCategory; not the real API.
package net.minecraft.world.entity;

/**
 * Only two of Minecraft's categories.
 */
public enum MobCategory { MONSTER, MISC }
