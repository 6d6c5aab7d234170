// Plain stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider; not the real API.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    final class Context {
        private final EntityModelSet modelSet;

        public Context(EntityModelSet modelSet) { this.modelSet = modelSet; }

        public ModelPart bakeLayer(ModelLayerLocation layer) { return modelSet.bakeLayer(layer); }
    }
}
