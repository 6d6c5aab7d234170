// Plain stand-in for net.minecraft.world.level.material.PushReaction; not the real API.
package net.minecraft.world.level.material;

/**
 * Only two constants here; the game's enum also has NORMAL, IGNORE and PUSH_ONLY.
 */
public enum PushReaction { BLOCK, DESTROY }
