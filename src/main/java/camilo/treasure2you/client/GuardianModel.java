package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

/** A graveyard guardian: the gaunt bound soul, or the hulking witherwood golem with its branches. */
public final class GuardianModel extends EntityModel<LivingEntityRenderState> {
    private final ModelPart head;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;
    private final boolean wood;

    public GuardianModel(ModelPart root, boolean wood) {
        super(root);
        this.wood = wood;
        // These names must match those built in layer, because getChild throws for a missing part.
        this.head = root.getChild("head");
        this.leftArm = root.getChild("left_arm");
        this.rightArm = root.getChild("right_arm");
        this.leftLeg = root.getChild("left_leg");
        this.rightLeg = root.getChild("right_leg");
    }

    public static ModelLayerLocation layerId(boolean wood) {
        // One layer per form, so layer(wood) must be registered under layerId(wood).
        return new ModelLayerLocation(Treasure2You.id(wood ? "witherwood_golem" : "bound_soul"), "main");
    }

    public static LayerDefinition layer(boolean wood) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The golem is built wider and taller than the soul: a 16-wide trunk over 11-tall legs,
        // against an 8-wide body on 12-tall legs, both standing on y 24.
        int body = wood ? 16 : 8, chest = wood ? 10 : 4, tall = wood ? 18 : 12, leg = wood ? 11 : 12;
        // The body's top: 24 - 11 - 18 = -5 for the golem, 24 - 12 - 12 = 0 for the soul.
        int top = 24 - leg - tall;
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16)
                .addBox(-body / 2F, 0, -chest / 2F, body, tall, chest), PartPose.offset(0, top, 0));
        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-4, -8, -4, 8, 8, 8), PartPose.offset(0, top, wood ? -2 : 0));
        if (wood) {
            // Broken branches grow from the golem's crown; they hang off the head so they turn with it.
            head.addOrReplaceChild("branches", CubeListBuilder.create().texOffs(64, 0)
                    .addBox(-6, -13, -1, 2, 6, 2).addBox(3, -12, 0, 2, 5, 2).addBox(-1, -11, 2, 2, 4, 2), PartPose.ZERO);
        } else {
            // The soul's ragged shroud trails from its shoulders.
            root.addOrReplaceChild("shroud", CubeListBuilder.create().texOffs(40, 16)
                    .addBox(-5, 0, 2, 10, 16, 1), PartPose.offset(0, top, 0));
        }
        // Golem limbs are 5 thick with 20 long arms; the soul's are 3 thick with 14 long arms.
        // Legs share the arm thickness.
        int arm = wood ? 5 : 3, reach = wood ? 20 : 14;
        // mirror true builds the left limbs at +x; side flips the offsets for the right.
        for (boolean mirror : new boolean[]{true, false}) {
            int side = mirror ? 1 : -1;
            root.addOrReplaceChild(mirror ? "left_arm" : "right_arm", CubeListBuilder.create().texOffs(72, 16)
                    .addBox(-arm / 2F, -1, -arm / 2F, arm, reach, arm), PartPose.offset(side * (body + arm) / 2F, top + 1, 0));
            root.addOrReplaceChild(mirror ? "left_leg" : "right_leg", CubeListBuilder.create().texOffs(32, 44)
                    .addBox(-arm / 2F, 0, -arm / 2F, arm, leg, arm), PartPose.offset(side * body / 4F, 24 - leg, 0));
        }
        // The 96 by 64 texture holds every part's faces: the golem's arms at 72,16 reach furthest
        // right (x 92) and its legs at 32,44 furthest down (y 60).
        return LayerDefinition.create(mesh, 96, 64);
    }

    @Override
    public void setupAnim(LivingEntityRenderState state) {
        super.setupAnim(state);
        // Render state angles are in degrees, but model parts take radians.
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        // The golem strides slower and shorter than the soul.
        float swing = Mth.cos(state.walkAnimationPos * (wood ? 0.45F : 0.66F)) * state.walkAnimationSpeed * (wood ? 0.8F : 1F);
        this.leftLeg.xRot = swing;
        this.rightLeg.xRot = -swing;
        // The soul reaches forward as it drifts, arms rising and falling with its age.
        float reach = wood ? 0F : -1.2F + Mth.sin(state.ageInTicks * 0.1F) * 0.1F;
        // Each arm swings against the leg on its own side, at 0.6 of the leg's swing.
        this.leftArm.xRot = reach - swing * 0.6F;
        this.rightArm.xRot = reach + swing * 0.6F;
    }
}
