// Plain stand-in for net.minecraft.client.model.Model; not the real API.
package net.minecraft.client.model;

import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public abstract class Model<S> {
    protected final ModelPart root;
    private final List<ModelPart> allParts;

    protected Model(ModelPart root) { this.root = root; this.allParts = root.getAllParts(); }

    public final ModelPart root() { return root; }

    public void setupAnim(S state) { resetPose(); }

    public final void resetPose() { allParts.forEach(ModelPart::resetPose); }
}
