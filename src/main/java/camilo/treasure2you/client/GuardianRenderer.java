/*
 * Draws the two site guardian looks, chosen once by the wood flag: it picks the baked model layer,
 * the shadow radius and the texture. The renderer uses the plain living-entity render state, so
 * the texture never depends on per-frame state.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.entity.SiteGuardian;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public final class GuardianRenderer extends MobRenderer<SiteGuardian, LivingEntityRenderState, GuardianModel> {
    private final Identifier texture;

    public GuardianRenderer(EntityRendererProvider.Context context, boolean wood) {
        // The golem casts the wider shadow; each variant bakes its own registered layer.
        super(context, new GuardianModel(context.bakeLayer(GuardianModel.layerId(wood)), wood), wood ? 0.9F : 0.5F);
        // Built once, so every entity this renderer draws shares the same texture.
        this.texture = Treasure2You.id("textures/entity/" + (wood ? "witherwood_golem" : "bound_soul") + ".png");
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return this.texture;
    }
}
