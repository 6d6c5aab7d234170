// Plain stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder; not the real API.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public final class CubeListBuilder {
    public record CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                                 CubeDeformation grow, boolean mirror) {}

    final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU, texV;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.texU = u; this.texV = v; return this; }
    public CubeListBuilder mirror() { this.mirror = true; return this; }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, grow, mirror));
        return this;
    }
}
