/*
 * Renders the custodian with a 0.8 shadow, copying its action, rage, theme and windup progress
 * into the state each frame.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.entity.ArkCustodian;
import camilo.treasure2you.wager.WagerTheme;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public final class CustodianRenderer extends MobRenderer<ArkCustodian, CustodianRenderState, CustodianModel> {
    public CustodianRenderer(EntityRendererProvider.Context context) {
        super(context, new CustodianModel(context.bakeLayer(CustodianModel.LAYER)), 0.8F);
    }

    @Override
    public CustodianRenderState createRenderState() {
        return new CustodianRenderState();
    }

    @Override
    public Identifier getTextureLocation(CustodianRenderState state) {
        // RUNES uses the base ark_custodian texture; any other theme appends an underscore and its
        // serialized name.
        String suffix = state.theme == WagerTheme.RUNES ? "" : "_" + state.theme.getSerializedName();
        return Treasure2You.id("textures/entity/ark_custodian" + suffix + ".png");
    }

    @Override
    public void extractRenderState(ArkCustodian boss, CustodianRenderState state, float partialTick) {
        super.extractRenderState(boss, state, partialTick);
        state.action = boss.action();
        state.enraged = boss.enraged();
        state.theme = boss.theme();
        // Interpolates with partialTick and inverts the result: windupLength 20, attackTicks 10
        // and partialTick 0.5 give 9.5 / 20 = 0.475, so progress is 0.525.
        state.chargeProgress = 1 - Math.clamp((boss.attackTicks() - partialTick) / boss.windupLength(), 0F, 1F);
    }
}
