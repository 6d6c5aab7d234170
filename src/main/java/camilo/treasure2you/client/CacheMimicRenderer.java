/*
 * Draws each mimic kind with a model baked from that kind's layer, a 0.55 shadow radius and a
 * texture path fixed at construction from kind.path(), so the layer id and the texture share one
 * name.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.catalog.MimicKind;
import camilo.treasure2you.entity.CacheMimic;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class CacheMimicRenderer extends MobRenderer<CacheMimic, CacheMimicState, CacheMimicModel> {
    private final Identifier texture;

    public CacheMimicRenderer(EntityRendererProvider.Context context, MimicKind kind) {
        super(context, new CacheMimicModel(context.bakeLayer(CacheMimicModel.layerId(kind))), 0.55F);
        this.texture = Treasure2You.id("textures/entity/" + kind.path() + ".png");
    }

    /**
     * A plain state is enough because CacheMimicModel reads only living-entity fields.
     */
    @Override
    public CacheMimicState createRenderState() {
        return new CacheMimicState();
    }

    @Override
    public Identifier getTextureLocation(CacheMimicState state) {
        return this.texture;
    }
}
