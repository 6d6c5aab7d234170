// Plain stand-in for net.minecraft.client.model.geom.builders.CubeDeformation; not the real API.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) { public static final CubeDeformation NONE = new CubeDeformation(0); }
