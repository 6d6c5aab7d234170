// Plain stand-in for net.minecraft.client.model.geom.builders.CubeDeformation; not the real API.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float growX, float growY, float growZ) {
    public static final CubeDeformation NONE = new CubeDeformation(0, 0, 0);

    public CubeDeformation extend(float grow) { return new CubeDeformation(growX + grow, growY + grow, growZ + grow); }
}
