// Plain stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider; not the real API.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    record Context(EntityModelSet modelSet) {
        public ModelPart bakeLayer(ModelLayerLocation layer) { return modelSet.bakeLayer(layer); }
    }
}
