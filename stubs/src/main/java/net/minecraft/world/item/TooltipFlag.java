// Plain stand-in for net.minecraft.world.item.TooltipFlag; not the real API.
package net.minecraft.world.item;

public interface TooltipFlag {}
