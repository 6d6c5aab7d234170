/*
 * Builds the custodian's single 128 by 128 layer and poses it each frame from
 * CustodianRenderState. The constructor fetches seven top-level parts by the names layer gives
 * them. The crown, pauldrons and boots are children of the head, arms and legs, so they turn with
 * those parts without being animated themselves. setupAnim first sets a walk cycle and head look,
 * then lets the current action replace the arm pose.
 */
package camilo.treasure2you.client;

import camilo.treasure2you.Treasure2You;
import camilo.treasure2you.entity.ArkCustodian;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/** The Ark custodian: torso with a core plate, crowned head, pauldroned arms and booted legs. */
public final class CustodianModel extends EntityModel<CustodianRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Treasure2You.id("ark_custodian"), "main");

    private final ModelPart head;
    private final ModelPart torso;
    private final ModelPart core;
    private final ModelPart leftArm;
    private final ModelPart rightArm;
    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    public CustodianModel(ModelPart root) {
        super(root);
        this.head = root.getChild("head");
        this.leftArm = root.getChild("left_arm");
        this.rightArm = root.getChild("right_arm");
        this.torso = root.getChild("torso");
        this.core = root.getChild("core");
        this.leftLeg = root.getChild("left_leg");
        this.rightLeg = root.getChild("right_leg");
    }

    public static LayerDefinition layer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // From its pivot the torso spans y -4 to 11, so the head pivot at -4 sits on its top and
        // the legs at 11 hang from its bottom.
        root.addOrReplaceChild("torso", CubeListBuilder.create().texOffs(0, 24)
                .addBox(-7, 0, -4, 14, 15, 8), PartPose.offset(0, -4, 0));
        // A separate top-level part, which lets setupAnim shake it without moving the torso; its
        // box starts at z -5, one unit in front of the torso's face at -4.
        root.addOrReplaceChild("core", CubeListBuilder.create().texOffs(96, 32)
                .addBox(-2, 0, -5, 4, 5, 1), PartPose.offset(0, 1, 0));

        PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-4, -9, -4, 8, 9, 8), PartPose.offset(0, -4, 0));
        head.addOrReplaceChild("crown", CubeListBuilder.create().texOffs(96, 0)
                .addBox(-5, -13, -4, 2, 5, 2).addBox(3, -13, -4, 2, 5, 2)
                .addBox(-1, -15, -4, 2, 7, 2).addBox(-5, -12, 2, 2, 4, 2).addBox(3, -12, 2, 2, 4, 2), PartPose.ZERO);

        // mirror true gives side 1, so the left arm and leg go to x 10 and 4 with leg texture at u
        // 0; false puts the right pair at x -10 and -4 with u 32. Both arms share one texture
        // region.
        for (boolean mirror : new boolean[]{true, false}) {
            int side = mirror ? 1 : -1;
            PartDefinition arm = root.addOrReplaceChild(mirror ? "left_arm" : "right_arm",
                    CubeListBuilder.create().texOffs(64, 24).addBox(-3, -1, -3, 6, 17, 6),
                    PartPose.offset(10 * side, -1, 0));
            arm.addOrReplaceChild("pauldron", CubeListBuilder.create().texOffs(64, 64)
                    .addBox(-4, -3, -5, 8, 4, 10), PartPose.ZERO);
            PartDefinition leg = root.addOrReplaceChild(mirror ? "left_leg" : "right_leg",
                    CubeListBuilder.create().texOffs(mirror ? 0 : 32, 64).addBox(-3, 0, -3, 6, 13, 7),
                    PartPose.offset(4 * side, 11, 0));
            leg.addOrReplaceChild("boot", CubeListBuilder.create().texOffs(64, 88)
                    .addBox(-3, 10, -4, 6, 3, 8), PartPose.ZERO);
        }
        return LayerDefinition.create(mesh, 128, 128);
    }

    @Override
    public void setupAnim(CustodianRenderState state) {
        super.setupAnim(state);
        // The state holds yaw and pitch in degrees, while the parts take radians.
        this.head.yRot = state.yRot * Mth.DEG_TO_RAD;
        this.head.xRot = state.xRot * Mth.DEG_TO_RAD;
        // Zero walk speed gives zero swing, so legs and arms stay straight unless an action poses
        // them.
        float swing = Mth.cos(state.walkAnimationPos * 0.6F) * state.walkAnimationSpeed;
        this.leftLeg.xRot = swing;
        this.rightLeg.xRot = -swing;
        this.leftArm.xRot = -swing * 0.65F; // arms swing against the legs
        this.rightArm.xRot = swing * 0.65F;

        // The actions override the walk pose: the windup raises the arms, the warning and the
        // charge share a forward lunge, and the recovery is a low guard. At full charge the arms
        // reach -2.8.
        if (state.action == ArkCustodian.WINDUP) { // winding up: arms raised higher as the charge fills
            // The chained assignment keeps both arms equal: progress 0 gives -1.1 and progress 0.5
            // gives -1.95.
            this.leftArm.xRot = this.rightArm.xRot = -1.1F - state.chargeProgress * 1.7F;
            this.leftArm.zRot = -0.18F;
            this.rightArm.zRot = 0.18F;
            // Adjusts the look pitch set above instead of replacing it.
            this.head.xRot -= 0.2F;
        } else if (state.action == ArkCustodian.WARNING || state.action == ArkCustodian.CHARGING) {
            this.leftArm.xRot = this.rightArm.xRot = -1.35F;
            this.torso.xRot = 0.12F;
            this.head.xRot += 0.15F;
        } else if (state.action == ArkCustodian.RECOVERY) {
            this.leftArm.xRot = this.rightArm.xRot = -0.2F;
        }
        // Rocks within plus or minus 0.09 radians.
        if (state.enraged) this.core.zRot = Mth.sin(state.ageInTicks * 0.35F) * 0.09F; // core trembles while enraged
    }
}
