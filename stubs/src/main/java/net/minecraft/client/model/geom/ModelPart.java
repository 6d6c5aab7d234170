// Plain stand-in for net.minecraft.client.model.geom.ModelPart; not the real API.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
    public record Cube(int texU, int texV, float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                       boolean mirror, int textureWidth, int textureHeight) {}

    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    public final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void setInitialPose(PartPose pose) { this.initialPose = pose; loadPose(pose); }

    public void loadPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z(); xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }

    public void resetPose() { loadPose(initialPose); }

    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>();
        all.add(this);
        children.values().forEach(child -> all.addAll(child.getAllParts()));
        return all;
    }
}
