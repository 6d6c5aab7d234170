// Plain stand-in for net.minecraft.client.model.HumanoidModel; not the real API.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<T extends HumanoidRenderState> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        super(root);
        head = root.getChild("head"); hat = head.getChild("hat"); body = root.getChild("body");
        rightArm = root.getChild("right_arm"); leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg"); leftLeg = root.getChild("left_leg");
    }

    /**
     * No cubes are added here and grow is ignored, while Minecraft adds each part's boxes enlarged
     * by grow.
     */
    public static MeshDefinition createMesh(CubeDeformation grow, float y) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create(), PartPose.offset(0, y, 0)).addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0, y, 0));
        for (int s = -1; s <= 1; s += 2) {
            root.addOrReplaceChild(s < 0 ? "right_arm" : "left_arm", CubeListBuilder.create(), PartPose.offset(5 * s, 2 + y, 0));
            // The legs sit 2 units out from the centre here, while Minecraft places them 1.9 units
            // out.
            root.addOrReplaceChild(s < 0 ? "right_leg" : "left_leg", CubeListBuilder.create(), PartPose.offset(2 * s, 12 + y, 0));
        }
        return mesh;
    }

    public void setAllVisible(boolean visible) {
        for (ModelPart part : new ModelPart[]{head, hat, body, rightArm, leftArm, rightLeg, leftLeg}) part.visible = visible;
    }
}
