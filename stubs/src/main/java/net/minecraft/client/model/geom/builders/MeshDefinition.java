// Plain stand-in for net.minecraft.client.model.geom.builders.MeshDefinition; not the real API.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(PartPose.ZERO);

    public PartDefinition getRoot() { return root; }
}
