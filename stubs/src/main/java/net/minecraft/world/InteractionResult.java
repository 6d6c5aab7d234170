// Plain stand-in for net.minecraft.world.InteractionResult; not the real API.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL, PASS, TRY_WITH_EMPTY_HAND }
