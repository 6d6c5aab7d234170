// Plain stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder; not the real API.
package net.minecraft.client.model.geom.builders;

/**
 * Nothing is recorded here, while Minecraft keeps each box and texture offset.
 */
public final class CubeListBuilder {
    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { return this; }
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) { return this; }
}
