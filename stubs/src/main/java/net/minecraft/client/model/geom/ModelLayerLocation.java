// Plain stand-in for net.minecraft.client.model.geom.ModelLayerLocation; not the real API.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {}
