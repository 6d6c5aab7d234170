// Plain stand-in for net.minecraft.world.level.WorldDataConfiguration; not the real API.
package net.minecraft.world.level;

import java.util.List;

public record WorldDataConfiguration(List<String> enabledPacks, List<String> disabledPacks) {
    public static final WorldDataConfiguration DEFAULT = new WorldDataConfiguration(List.of("vanilla"), List.of());
}
