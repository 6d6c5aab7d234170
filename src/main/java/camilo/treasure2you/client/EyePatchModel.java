package camilo.treasure2you.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

/**
 * The eye patch worn in the helmet slot: a strap around the head and a patch over the right eye.
 * Only the head is drawn; the other humanoid parts stay hidden so the patch texture shows nowhere
 * else.
 */
public final class EyePatchModel extends HumanoidModel<HumanoidRenderState> {
    public EyePatchModel() {
        super(layer().bakeRoot());
        // setAllVisible also hides the head, so the head must be shown again afterwards.
        setAllVisible(false);
        this.head.visible = true;
    }

    private static LayerDefinition layer() {
        // Starts from the full humanoid mesh, so every part the base model looks up exists.
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, 0F);
        // The head is rebuilt with only the patch cubes; the hat is put back as an empty child
        // because the humanoid model looks it up under the head.
        PartDefinition head = mesh.getRoot().addOrReplaceChild("head", CubeListBuilder.create()
                // The strap rings the 8 by 8 head a quarter pixel out, at eye height.
                .texOffs(0, 0).addBox(-4.25F, -5F, -4.25F, 8.5F, 1F, 0.5F)
                .texOffs(0, 2).addBox(-4.25F, -5F, 3.75F, 8.5F, 1F, 0.5F)
                .texOffs(0, 4).addBox(-4.25F, -5F, -4.25F, 0.5F, 1F, 8.5F)
                .texOffs(0, 14).addBox(3.75F, -5F, -4.25F, 0.5F, 1F, 8.5F)
                // The patch covers the wearer's right eye, which is on the model's negative x.
                .texOffs(20, 0).addBox(-3.5F, -5.5F, -4.75F, 3F, 3F, 0.5F), PartPose.ZERO);
        // An empty cube list, so the hat draws nothing.
        head.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        // In the 32 by 32 texture, the four strap strips stack down the left edge from v 0 to
        // about 23. The patch sits at u 20 beside them.
        return LayerDefinition.create(mesh, 32, 32);
    }
}
