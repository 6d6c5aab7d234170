// Plain stand-in for net.minecraft.client.model.geom.builders.MeshDefinition; not the real API.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition getRoot() { return root; }
}
