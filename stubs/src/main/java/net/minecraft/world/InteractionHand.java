// Plain stand-in for net.minecraft.world.InteractionHand; not the real API.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
