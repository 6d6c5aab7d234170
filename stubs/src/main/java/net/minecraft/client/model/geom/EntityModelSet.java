// Plain stand-in for net.minecraft.client.model.geom.EntityModelSet; not the real API.
package net.minecraft.client.model.geom;

import java.util.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public record EntityModelSet(Map<ModelLayerLocation, LayerDefinition> roots) {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        // An unknown layer throws NullPointerException here, but IllegalArgumentException in
        // Minecraft.
        return Objects.requireNonNull(roots.get(layer), () -> "No model for layer " + layer).bakeRoot();
    }
}
