// Plain stand-in for net.minecraft.server.packs.PackSelectionConfig; not the real API.
package net.minecraft.server.packs;

import net.minecraft.server.packs.repository.Pack;

public record PackSelectionConfig(boolean required, Pack.Position defaultPosition, boolean fixedPosition) {}
