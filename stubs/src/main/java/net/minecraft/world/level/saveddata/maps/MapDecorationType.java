// Plain stand-in for net.minecraft.world.level.saveddata.maps.MapDecorationType; not the real API.
package net.minecraft.world.level.saveddata.maps;

public record MapDecorationType(String name) {}
