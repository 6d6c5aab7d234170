// Plain stand-in for net.minecraft.client.model.geom.ModelPart; not the real API.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(Map<String, ModelPart> children, PartPose pose) { this.children = children; initialPose = pose; resetPose(); }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void resetPose() {
        // Rotations always reset to zero here, while Minecraft restores the rotations stored in
        // the pose.
        x = initialPose.x(); y = initialPose.y(); z = initialPose.z(); xRot = yRot = zRot = 0;
        children.values().forEach(ModelPart::resetPose);
    }
}
