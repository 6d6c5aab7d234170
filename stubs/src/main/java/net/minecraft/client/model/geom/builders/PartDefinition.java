// Plain stand-in for net.minecraft.client.model.geom.builders.PartDefinition; not the real API.
package net.minecraft.client.model.geom.builders;

import java.util.*;
import net.minecraft.client.model.geom.*;

public final class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder builder, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(builder.cubes), pose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int textureWidth, int textureHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition c : cubes) {
            CubeDeformation g = c.grow();
            baked.add(new ModelPart.Cube(c.texU(), c.texV(), c.x() - g.growX(), c.y() - g.growY(), c.z() - g.growZ(),
                    c.x() + c.width() + g.growX(), c.y() + c.height() + g.growY(), c.z() + c.depth() + g.growZ(), c.mirror(), textureWidth, textureHeight));
        }
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.bake(textureWidth, textureHeight)));
        ModelPart part = new ModelPart(baked, parts);
        part.setInitialPose(pose);
        return part;
    }
}
