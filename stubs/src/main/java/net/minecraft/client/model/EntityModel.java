// Plain stand-in for net.minecraft.client.model.EntityModel; not the real API.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> extends Model<S> { protected EntityModel(ModelPart root) { super(root); } }
