// Plain stand-in for net.minecraft.world.item.component.TooltipDisplay; not the real API.
package net.minecraft.world.item.component;

public record TooltipDisplay() {}
